#!/usr/bin/env bash
# Run by Maven (generate-sources): puts each AAR's classes on the class path, makes R and the
# resource package with Debian's aapt, and tells Robolectric where that package is.
set -euo pipefail
cd "$(dirname "$0")"
x=target/aar-x
gen=target/generated-sources/r
rm -rf "$x" "$gen"
mkdir -p "$x" "$gen" target/classes target/test-classes/com/android/tools
res=() packages=()
for aar in target/aars/*.aar; do
    d="$x/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d target/classes; fi
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$gen" -F target/app.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=org.jalvivia.vehicleinfo
PROPS
