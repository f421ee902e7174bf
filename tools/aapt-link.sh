#!/bin/bash
# Called by the build (generate-sources) with target/ as its argument, after the AARs are copied to target/aar-files.
# 1. Unpacks each AAR into target/aar and puts its classes into target/classes, where kotlinc and javac see them (Maven puts no AAR on a class path).
# 2. Links src/main/res and every AAR's res/ in one aapt run: R for the app, com.calrevia.sdk and each library
#    package, and target/resources.ap_.
# 3. Writes Robolectric's test config, which points it at that manifest and resource package.
set -eu
T=$1
B=$(dirname "$T")
if [ ! -f "$T/aar/.unpacked" ]; then
  mkdir -p "$T/classes" "$T/aar"
  for a in "$T"/aar-files/*.aar; do
    unzip -qo "$a" -d "$T/aar/$(basename "$a" .aar)"
  done
  for d in "$T"/aar/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
    done
  done
  touch "$T/aar/.unpacked"
fi

# aapt (AAPT1) needs three textual patches on the library res: <id name=> tags, format= on reused android: attrs in
# declare-styleable, and forward @id/ references in layouts. They go to copies, never to the unpacked AARs.
rm -rf "$T/res" "$T/generated-sources/r"
mkdir -p "$T/res" "$T/generated-sources/r"
RES=""
PKGS="com.calrevia.sdk"
for d in "$T"/aar/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$T/res/$n"
    grep -rlZ '<id ' "$T/res/$n" --include=*.xml | xargs -0 -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
    grep -rlZE '<attr format="[^"]*" name="android:' "$T/res/$n" --include=*.xml | xargs -0 -r sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g'
    grep -rlZ '"@id/' "$T/res/$n" --include=*.xml | grep -zE '/layout' | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
    RES="$RES -S $T/res/$n"
    PKGS="$PKGS:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  fi
done
# The app's own res/ comes first: the first -S wins where two define one name.
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" $RES \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$PKGS" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.calrevia.crderd
CONF
