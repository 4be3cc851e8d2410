#!/usr/bin/env bash
# Unpacks each AAR that Maven copied into DIR/files into DIR/unpacked (aapt.sh reads their resources) and
# merges their classes into DIR/classes, the aars module's jar.
set -euo pipefail
dir=$1
# Files of versions that the pom no longer names are removed first.
keep=$(sed -n 's|.*<artifactId>\([^<]*\)</artifactId><version>\([^<]*\)</version><type>aar</type>.*|\1-\2.aar|p' "$(dirname "$0")/aars/pom.xml")
for f in "$dir"/files/*.aar; do
    grep -qxF "$(basename "$f")" <<<"$keep" || rm -f "$f" "$dir/classes/.merged"
done
stamp=$dir/classes/.merged
if [ -f "$stamp" ] && [ -z "$(find "$dir/files" -name '*.aar' -newer "$stamp")" ]; then exit 0; fi
rm -rf "$dir/unpacked" "$dir/classes"
mkdir -p "$dir/classes" "$dir/unpacked"
for f in "$dir"/files/*.aar; do
    unzip -qo "$f" -d "$dir/unpacked/$(basename "$f" .aar)"
done
# Debian's aapt (build/aapt.sh) reads the API 29 framework and the older values format: in the
# resources it reads, folders for API levels past 29 and attributes that framework lacks are dropped,
# <id> tags become items, framework attributes lose the format that some styleables restate, and a
# layout declares an id where it first names it.
# A layout that only such a folder holds (Glance's) moves to layout/, the highest API level's copy winning.
for l in $(find "$dir/unpacked" -mindepth 3 -maxdepth 3 -type d -regex '.*/res/layout-v3[0-9]' | sort); do
    base=$(dirname "$l")/layout
    mkdir -p "$base"
    for f in "$l"/*.xml; do
        n=$(basename "$f")
        [ -f "$base/$n" ] && [ ! -f "$base/.moved-$n" ] && continue
        cp "$f" "$base/$n" && touch "$base/.moved-$n"
    done
done
find "$dir/unpacked" -path '*/res/layout/.moved-*' -delete
find "$dir/unpacked" -mindepth 3 -maxdepth 3 -type d -regex '.*/res/[^/]*-v\(3[0-9]\|[4-9][0-9]\)[^/]*' -exec rm -rf {} +
find "$dir/unpacked" -path '*/res/values*' -name '*.xml' -exec sed -i -e '/android:lStar/d' \
    -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
find "$dir/unpacked" -path '*/res/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
for j in "$dir"/unpacked/*/classes.jar "$dir"/unpacked/*/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$dir/classes"
done
rm -f "$dir"/classes/META-INF/MANIFEST.MF "$dir"/classes/META-INF/*.SF "$dir"/classes/META-INF/*.RSA "$dir"/classes/META-INF/*.DSA
touch "$stamp"
