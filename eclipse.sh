#!/bin/bash
# Builds the plug-in and starts it in a real Eclipse IDE workbench (Equinox, org.eclipse.ui.ide.workbench).
#   bash eclipse.sh start   workbench on ./workspace, SMPlugin stand-in deploying into ./deploy
#   bash eclipse.sh test    same workbench with the test bundle; prints "N passed, N failed"; exit 1 on a failure
#                           (CIMERO_TESTS=ModelTest runs only the test classes whose name holds that text)
# Needs $DISPLAY (Xvfb where there is no display). Eclipse comes from Maven Central (build/bundles.txt).
set -e
cd "$(dirname "$0")"
MODE=${1:-start}
ECL=target/eclipse
ARCH=$(uname -m); [ "$ARCH" = arm64 ] && ARCH=aarch64
mkdir -p target
exec 9>target/build.lock; flock 9

mvn -B -q package

# The Eclipse bundles, once: build/bundles.txt pinned, no transitive dependency followed.
if [ ! -f $ECL/lib.done ]; then
  mkdir -p $ECL/lib
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>runtime</artifactId><version>1</version><dependencies>'
    # the optional native filesystem fragment exists for x86_64 only
    sed "s/x86_64/$ARCH/" build/bundles.txt | grep -v filesystem.linux.aarch64 | grep : | while IFS=: read g a v; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '<dependency><groupId>org.ow2.asm</groupId><artifactId>asm-commons</artifactId><version>9.7</version></dependency>'
    echo '</dependencies></project>'; } > $ECL/runtime-pom.xml
  mvn -B -q -f $ECL/runtime-pom.xml dependency:copy-dependencies -DoutputDirectory=lib
  touch $ECL/lib.done
fi

# plugins/: every bundle of lib/ (GEF rewritten, batik merged into one bundle) and this project's bundles.
if [ ! -f $ECL/plugins.done ]; then
  rm -rf $ECL/plugins $ECL/batik && mkdir -p $ECL/plugins $ECL/batik
  for jar in $ECL/lib/*.jar; do
    name=$(basename $jar)
    case $name in
      asm-*) ;;
      org.eclipse.osgi-*) cp $jar $ECL/plugins/org.eclipse.osgi_${name#org.eclipse.osgi-} ;;
      gef-*) java -cp "$ECL/lib/*" build/GefFix.java $jar $ECL/plugins/$name ;;
      batik-*|xmlgraphics-commons-*|xml-apis-ext-*) unzip -qo $jar -d $ECL/batik -x 'META-INF/*' || true ;;
      *) unzip -p $jar META-INF/MANIFEST.MF | grep -q Bundle-SymbolicName && cp $jar $ECL/plugins/ ;;
    esac
  done
  # The workbench's CSS engine requires the bundle org.apache.batik.css, which Central serves only as plain jars.
  { echo "Manifest-Version: 1.0"; echo "Bundle-ManifestVersion: 2"
    echo "Bundle-SymbolicName: org.apache.batik.css"; echo "Bundle-Version: 1.19.0"
    echo "DynamicImport-Package: *"; echo "Export-Package: org.apache.batik.css;version=\"1.19.0\""
    (cd $ECL/batik && find . -name '*.class' | sed 's|^\./||; s|/[^/]*$||' | sort -u | tr / .) | while read pkg; do
      case $pkg in org.w3c.css.sac*) v=1.3.0 ;; *) v=1.19.0 ;; esac
      if [ "$pkg" != org.apache.batik.css ]; then echo " ,$pkg;version=\"$v\""; fi
    done; } > $ECL/batik.mf
  jar cfm $ECL/plugins/org.apache.batik.css_1.19.0.jar $ECL/batik.mf -C $ECL/batik .
  touch $ECL/plugins.done
fi
cp plugin/target/cimeroEditor_1.0.0.jar $ECL/plugins/
# SMPLUGIN=no starts the workbench without the SMPlugin stand-in.
if [ "${SMPLUGIN:-yes}" = no ]; then rm -f $ECL/plugins/smplugin.stub_*.jar; else cp stubs/target/smplugin.stub_1.0.0.jar $ECL/plugins/; fi

# config.ini from the bundle jars of plugins/ (plus the test bundle when testing).
JARS=$(ls $ECL/plugins/*.jar)
if [ "$MODE" = test ]; then JARS="$JARS tests/target/cimeroEditor.tests_1.0.0.jar"; fi
BUNDLES=""
for jar in $JARS; do
  mf=$(unzip -p $jar META-INF/MANIFEST.MF | tr -d '\r')
  bsn=$(echo "$mf" | sed -n 's/^Bundle-SymbolicName: *\([^;]*\).*/\1/p')
  case $bsn in
    org.eclipse.osgi) OSGI=$jar; continue ;;
    org.apache.felix.scr|org.eclipse.equinox.common|org.eclipse.equinox.event) mark=@2:start ;;
    org.eclipse.core.runtime) mark=@start ;;
    *) mark= ;;
  esac
  BUNDLES="$BUNDLES,reference:file:$(readlink -f $jar)$mark"
done
mkdir -p $ECL/configuration
cat > $ECL/configuration/config.ini <<INI
osgi.bundles=${BUNDLES#,}
osgi.bundles.defaultStartLevel=4
eclipse.application=org.eclipse.ui.ide.workbench
INI

if [ "$MODE" = test ]; then
  rm -rf target/test-workspace target/test-deploy target/test-result && mkdir -p target/test-deploy
  timeout 600 java -Dsmplugin.deployDir="$PWD/target/test-deploy" -Dcimero.test.result="$PWD/target/test-result" -Dcimero.tests="${CIMERO_TESTS:-}" \
    -cp $ECL/lib/org.eclipse.equinox.launcher-*.jar org.eclipse.equinox.launcher.Main -install $ECL -configuration $ECL/configuration -data target/test-workspace -consoleLog -clean || true
  RESULT=$(cat target/test-result 2>/dev/null || echo "0 passed, 1 failed")
  echo "$RESULT"
  case $RESULT in *" 0 failed") exit 0 ;; *) exit 1 ;; esac
else
  mkdir -p deploy
  exec 9>&-
  exec java -Dsmplugin.deployDir="$PWD/deploy" -cp $ECL/lib/org.eclipse.equinox.launcher-*.jar org.eclipse.equinox.launcher.Main -install $ECL -configuration $ECL/configuration -data workspace -consoleLog -clean
fi
