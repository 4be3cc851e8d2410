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
for j in "$dir"/unpacked/*/classes.jar "$dir"/unpacked/*/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$dir/classes"
done
rm -f "$dir"/classes/META-INF/MANIFEST.MF "$dir"/classes/META-INF/*.SF "$dir"/classes/META-INF/*.RSA "$dir"/classes/META-INF/*.DSA
touch "$stamp"
