#!/usr/bin/env bash
# Lays out the AARs for javac and runs Debian's aapt over the app's and the AARs' resources:
# R.java for every package that needs one, the resources APK and Robolectric's test_config.properties.
set -euo pipefail
base=$1 target=$2
framework=/usr/share/android-framework-res/framework-res.apk
out=$target/aars/x
apk=$target/resources.ap_
mkdir -p "$out" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # aar, classes dir (a marker in the classes dir tells that it is laid out there)
  local name; name=$(basename "$1" .aar)
  [ -d "$out/$name" ] || { mkdir -p "$out/$name" && unzip -q -o "$1" -d "$out/$name"
    # aapt 1 knows <item type="id"> but not the newer <id> tag.
    [ -d "$out/$name/res" ] && find "$out/$name/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +; }
  if [ ! -f "$2/.aars/$name" ]; then
    [ -f "$out/$name/classes.jar" ] && unzip -q -o "$out/$name/classes.jar" -d "$2"
    for j in "$out/$name"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
    mkdir -p "$2/.aars" && touch "$2/.aars/$name"
  fi
  return 0
}

res=(-S "$base/src/main/res") pkgs=(com.velterex.goo.widget.library com.netease.nim.uikit)
for aar in "$target"/aars/main/*.aar; do
  unpack "$aar" "$target/classes"
  name=$(basename "$aar" .aar)
  [ -d "$out/$name/res" ] && [ -n "$(ls -A "$out/$name/res")" ] && res+=(-S "$out/$name/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -1)")
done
for aar in "$target"/aars/test/*.aar; do
  [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

if [ ! -f "$apk" ] || [ -n "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/build/aapt.sh" $(ls -d "$base/src/main/assets" 2>/dev/null) -newer "$apk" -print -quit)" ]; then
  rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
  extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx com.velterex.goo | sort -u | paste -sd:)
  assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
    -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" -F "$apk"
fi

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=com.velterex.goo
PROPS
