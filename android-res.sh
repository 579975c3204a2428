#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources), right after maven-dependency-plugin has
# copied every .aar of the dependency tree to target/aars/. Produces:
#   target/generated-sources/r/**/R.java  app R (final ids) + own extra packages + one R per AAR package
#   target/app.ap_                        binary resources + manifest, loaded by Robolectric
#   target/classes/**                     the AARs' classes.jar contents (so both class paths see them)
#   target/test-classes/com/android/tools/test_config.properties   tells Robolectric about the two above
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
T=target
OWN_EXTRA_PACKAGES=com.brametix.sdyu_lib   # own packages (besides the manifest's) whose code uses R of src/main/res
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # API 29, Debian package android-framework-res
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
res=(-S src/main/res) pkgs=$OWN_EXTRA_PACKAGES
for aar in $T/aars/*.aar; do
  d=${aar%.aar}; rm -rf $d
  unzip -qo $aar classes.jar AndroidManifest.xml R.txt 'res/*' -d $d 2>/dev/null || true   # absent entries are fine
  [ -f $d/classes.jar ] && { unzip -qo $d/classes.jar -x 'META-INF/*' -d $T/classes 2>/dev/null || true; }  # may be empty
  [ -d $d/res ] && res+=(-S $d/res)
  [ -s $d/R.txt ] && pkgs+=:$(sed -n 's/.*\bpackage="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  rm $aar   # copy-dependencies copies it again next build, so a version change leaves no stale .aar behind
done
# Rewrite aapt2-era syntax that aapt v1 rejects: <id name=".."/>; android: attrs redeclared with a format
# inside <declare-styleable>; fraction dimens (30%); forward references to ids declared later in a layout.
find $T/aars -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
find $T/aars -path '*/res/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
# --max-res-version 29: skip values-v30+/color-v31 dirs, which reference API 30+ framework resources.
# Left-most -S wins on conflicts, so the app's own res/ overrides library resources.
aapt package -f -m --auto-add-overlay --max-res-version 29 -I $FRAMEWORK -M src/main/AndroidManifest.xml \
  "${res[@]}" --extra-packages $pkgs -J $T/generated-sources/r -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.tordatia.aotapp
EOP
