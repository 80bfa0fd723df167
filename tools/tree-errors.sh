#!/usr/bin/env bash
# A development aid: compiles the whole tree, the files that do not compile yet included, and writes
# every compiler error to target/tree-errors.txt as "path:line: message" (paths relative to
# src/main/java or stubs/java). Kotlin is checked with kotlinc (it sees the Java sources); Java with
# javac against the classes of the last passing build (target/classes). Run `mvn -o compile` first.
# Pieces (A.2.java) and the lines of excluded-sources.txt under "# kept out" are left out.
set -uo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target; out=$T/tree-src
rm -rf "$out"; mkdir -p "$out"
keep_out=$(sed -n '/^# kept out/,/^# end kept out/p' excluded-sources.txt | grep -v '^#' || true)
for root in src/main/java stubs/java; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') \
    | grep -vE '\.[0-9]+\.(java|kt)$' | grep -vxF -f <(echo "$keep_out"; echo '//none//') > "$T/tree-files.txt"
  (cd "$out" && sed 's|/[^/]*$||;t;s|.*|.|' "$T/tree-files.txt" | sort -u | xargs -r mkdir -p)
  awk -v r="$PWD/$root" -v o="$out" '{ print r "/" $0; print o "/" $0 }' "$T/tree-files.txt" | xargs -r -d '\n' -n 2 ln -s
done
[ -f "$T/cp.txt" ] || mvn -o -q dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile="$T/cp.txt" >/dev/null
mvn -o -q -Dstaged.sources="$out" kotlin:compile@compile 2>&1 | sed 's/\x1b\[[0-9;]*m//g' > "$T/tree-kotlin.log"
find "$out" "$T/generated-sources/r" -name '*.java' > "$T/tree-java-files.txt"
lombok=$(tr ':' '\n' < "$T/cp.txt" | grep lombok | head -1)
rm -rf "$T/tree-javac"; mkdir -p "$T/tree-javac"
javac -J-Xmx3g -d "$T/tree-javac" -cp "$T/classes:$(cat "$T/cp.txt")" -processorpath "$lombok" -Xmaxerrs 1000000 \
  -XDshould-stop.ifError=FLOW -nowarn -encoding UTF-8 --release 17 @"$T/tree-java-files.txt" > "$T/tree-java.log" 2>&1
{
  grep -E '^\[ERROR\] /[^:]+: \(' "$T/tree-kotlin.log" | sed -E "s|^\[ERROR\] $out/([^:]+): \(([0-9]+), [0-9]+\) |\1:\2: |"
  awk -v o="$out/" 'function put() { if (e != "") print e; e = "" }
    index($0, o) == 1 && / error: / { put(); e = substr($0, length(o) + 1); sub(/: error:/, ":", e); next }
    /^  symbol: / && e != "" { sub(/^  symbol: +/, ""); e = e " " $0; put() }
    END { put() }' "$T/tree-java.log"
} > "$T/tree-errors.txt"
echo "$(wc -l < "$T/tree-errors.txt") errors in $(cut -d: -f1 "$T/tree-errors.txt" | sort -u | wc -l) files: target/tree-errors.txt"
