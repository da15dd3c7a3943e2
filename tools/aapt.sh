#!/usr/bin/env bash
# Build step (pom.xml, phase generate-sources). Maven puts no AAR on a class path, so this unpacks
# the AARs that the build copied to <build dir>/aar, puts their classes into the classes folder,
# and compiles the app's resources with Debian's aapt against framework-res: the R classes of the
# app and of each library package that has resources, and the resource APK that Robolectric reads
# (com/android/tools/test_config.properties).
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
T=$(mkdir -p "${1:-$ROOT/target}" && cd "${1:-$ROOT/target}" && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

res=(); pkgs=()
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  if [ ! -f "$d/.unpacked" ] || [ "$a" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; unzip -q -o "$a" -d "$d"
    # androidx.core 1.9.0 declares android:lStar, which API 29's framework-res lacks.
    sed -i '/<attr name="android:lStar"\/>/d' "$d/res/values/values.xml" 2>/dev/null || true
    touch "$d/.unpacked"
  fi
  if [ ! -f "$T/classes/.aar-$(basename "$d")" ]; then
    unzip -q -o "$d/classes.jar" -d "$T/classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
    touch "$T/classes/.aar-$(basename "$d")"
  fi
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

app=(-M "$ROOT/src/main/AndroidManifest.xml")
[ -d "$ROOT/src/main/res" ] && app+=(-S "$ROOT/src/main/res")
[ -d "$ROOT/src/main/assets" ] && app+=(-A "$ROOT/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -I "$FW" -J "$T/generated-sources/r" -F "$T/res.ap_" \
  "${app[@]}" "${res[@]}" --extra-packages "$extra"

# The app's own Manifest.java names its permission; aapt's copy of it would clash.
rm -f "$T/generated-sources/r/com/gardavan/jukemovice/Manifest.java"

# Second half of the lStar patch: the styleable index that core's classes read.
sed -i 's/\(public static final int ColorStateListItem_lStar = \([0-9]*\);\)/\1\n        public static final int ColorStateListItem_android_lStar = \2;/' \
  "$T/generated-sources/r/androidx/core/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/res.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.gardavan.jukemovice
EOF
