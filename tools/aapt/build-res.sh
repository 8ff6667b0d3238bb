#!/bin/bash
# The resource step (run by exec-maven-plugin in generate-sources of app).
#
#   build-res.sh --manifest FILE --aars DIR --out DIR --gen DIR
#                [--res DIR]... [--committed-r R.java]... [--extra-packages PKG[:PKG...]]
#
# Links the res/ of every AAR unpacked under --aars (android-libs/target/aar/NAME/res, compiled
# unchanged) and the module's own --res dirs (last, so they win) with Debian's aapt2 against the
# API 29 framework-res.apk, into OUT/resources.ap_ (resources.arsc + compiled res + binary
# manifest), which Robolectric loads (test_config.properties names it). Then:
#   GEN/<pkg>/R.java   R classes, non-final ids, for the package of EVERY AAR and for each
#                      --extra-packages package (e.g. com.norritra.ad); never for the manifest
#                      package nor for a package whose R.java is committed (--committed-r)
#   OUT/R.txt          every symbol with its id;  OUT/ids.txt  the same as --emit-ids
# Pinning: the committed R.java files carry fixed ids. A first, unpinned link lists the names the
# table really has (OUT/all-ids.txt); pins.pl pins those committed names that exist there
# (OUT/stable-ids.txt; the rest is listed in OUT/pins-absent.txt), the second link uses them, and
# check-r.pl fails the build if a committed id of an existing name differs from the table, checks
# the generated R classes against R.txt, and lists in OUT/collisions.txt the committed ids of
# names without a resource that library resources now hold.
set -euo pipefail
AAPT2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
here=$(cd "$(dirname "$0")" && pwd)
manifest= aars= out= gen= extra_in=; res=(); committed=()
while [ $# -gt 0 ]; do
  case $1 in
    --manifest) manifest=$2;; --aars) aars=$2;; --out) out=$2;; --gen) gen=$2;;
    --res) res+=("$2");; --committed-r) committed+=("$2");; --extra-packages) extra_in=$2;;
    *) echo "build-res.sh: unknown argument $1" >&2; exit 2;;
  esac; shift 2
done
[ -x "$AAPT2" ] && [ -f "$FW" ] \
  || { echo "build-res.sh: needs Debian's aapt2 and framework-res.apk: bash ci-setup.sh (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -d "$aars" ] || { echo "build-res.sh: $aars missing: build from the root so that android-libs runs first" >&2; exit 1; }
[ -f "$manifest" ] || { echo "build-res.sh: no manifest $manifest" >&2; exit 1; }
pkgof() { sed -nE 's/.*[[:space:]]package="([^"]+)".*/\1/p' "$1" | head -1; }
pkg=$(pkgof "$manifest")
rm -rf "$out" "$gen"; mkdir -p "$out/flat" "$gen"

# 1. compile: each AAR's res/ unchanged, then the module's own res dirs
R=(); P=()
for d in "$aars"/*/; do
  d=${d%/}; name=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] && P+=("$(pkgof "$d/AndroidManifest.xml")")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    "$AAPT2" compile --dir "$d/res" -o "$out/flat/$name.zip" || { echo "build-res.sh: aapt2 compile failed for $name" >&2; exit 1; }
    R+=(-R "$out/flat/$name.zip")
  fi
done
i=0
for r in "${res[@]}"; do
  if [ -d "$r" ] && [ -n "$(ls -A "$r")" ]; then
    i=$((i+1)); "$AAPT2" compile --dir "$r" -o "$out/flat/zz-module-$i.zip"; R+=(-R "$out/flat/zz-module-$i.zip")
  fi
done
n_aar_res=$(ls "$out"/flat | grep -vc '^zz-module-' || true)

# 2. R classes for every AAR package and the extra ones, except the manifest's and committed ones
skip=$( { echo "$pkg"; for f in "${committed[@]}"; do sed -nE 's/^[[:space:]]*package[[:space:]]+([A-Za-z0-9_.]+)[[:space:]]*;.*/\1/p' "$f" | head -1; done; } )
extra=$( { printf '%s\n' "${P[@]}"; tr ':' '\n' <<<"$extra_in"; } | grep -v '^$' | sort -u | grep -vxF -f <(echo "$skip") | paste -sd: -)

link() { "$AAPT2" link --manifest "$manifest" -I "$FW" --auto-add-overlay --no-version-vectors "${R[@]}" "$@"; }
# 3. pass 1, unpinned: which names does the table have?
link -o "$out/pass1.ap_" --emit-ids "$out/all-ids.txt" > "$out/link-pass1.log" 2>&1 \
  || { cat "$out/link-pass1.log" >&2; echo "build-res.sh: aapt2 link (pass 1) failed" >&2; exit 1; }
perl "$here/pins.pl" "$pkg" "$out/all-ids.txt" "$out/stable-ids.txt" "$out/pins-absent.txt" "${committed[@]}"
# 4. pass 2, pinned
link -o "$out/resources.ap_" --stable-ids "$out/stable-ids.txt" --emit-ids "$out/ids.txt" \
  --java "$gen" --extra-packages "$extra" --non-final-ids --output-text-symbols "$out/R.txt" > "$out/link.log" 2>&1 \
  || { cat "$out/link.log" >&2; echo "build-res.sh: aapt2 link failed" >&2; exit 1; }
rm -f "$out/pass1.ap_"
# 5. the manifest package's R and the committed ones are not generated (kept as committed)
while read -r p; do rm -f "$gen/${p//.//}/R.java"; done <<<"$skip"
find "$gen" -type d -empty -delete
# 6. checks
mapfile -t G < <(for p in $(tr ':' ' ' <<<"$extra"); do echo "$gen/${p//.//}/R.java"; done)
first=$(tr ':' '\n' <<<"$extra_in" | grep -v '^$' | head -1 || true)
if [ -n "$first" ]; then G=("$gen/${first//.//}/R.java" $(printf '%s\n' "${G[@]}" | grep -vxF "$gen/${first//.//}/R.java")); fi
perl "$here/check-r.pl" "$out/R.txt" "$out/collisions.txt" --generated "${G[@]}" --committed "${committed[@]}"
echo "build-res.sh: $(grep -c . "$out/R.txt") symbols; res of $n_aar_res AARs + $i module res dir(s) -> $out/resources.ap_; R classes for $(tr ':' '\n' <<<"$extra" | wc -l) packages in $gen"
