#!/usr/bin/env bash
# Links into target/staged-src every source file of src/main/java and stubs/java that is not listed in
# excluded-sources.txt (the files that do not compile yet; paths relative to their root), so that kotlinc
# and javac build the same set.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/staged-src
rm -rf "$out"; mkdir -p "$out"
excluded=$(mktemp)
grep -vE '^[[:space:]]*(#|$)' excluded-sources.txt | sed 's/[[:space:]]*$//' | sort -u > "$excluded" || true
for root in src/main/java stubs/java; do
  [ -d "$root" ] || continue
  files=$(mktemp)
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | LC_ALL=C sort) > "$files"
  LC_ALL=C comm -23 "$files" <(LC_ALL=C sort "$excluded") > "$files.in"
  (cd "$out" && sed 's|/[^/]*$||;t;s|.*|.|' "$files.in" | sort -u | xargs -r mkdir -p)
  awk -v r="$PWD/$root" -v o="$out" '{ print r "/" $0; print o "/" $0 }' "$files.in" | xargs -r -d '\n' -n 2 ln -s
  rm -f "$files" "$files.in"
done
rm -f "$excluded"
echo "staged $(find "$out" -type l | wc -l) source files"
