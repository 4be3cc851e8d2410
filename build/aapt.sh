#!/usr/bin/env bash
# Compiles src/main/res and the AARs' resources with Debian's aapt: writes R for the app and for each
# library package, the resource package that Robolectric reads, and Robolectric's test_config.properties.
set -euo pipefail
aar=$1
target=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
args=(-S "$base/src/main/res")
packages=()
for d in "$aar"/*/; do
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    # The old support library's resources clash with AndroidX's; its classes need none of them.
    case $package in android.support.*|android.arch.*) continue ;; esac
    args+=(-S "$d/res")
    packages+=("$package")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.daltedex.stepup' | paste -sd: -)
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$manifest" -I "$framework" "${args[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/stepup-resources.ap_"
# The colour state list inflater reads android:lStar (API 31), which this framework lacks (aars.sh drops it):
# its index stands for the library's own lStar, which the inflater reads when android:lStar has no value.
find "$target/generated-sources/r" -name R.java -exec sed -i \
    's/^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/stepup-resources.ap_
android_custom_package=com.daltedex.stepup
PROPS
