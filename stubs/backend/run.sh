#!/bin/bash
# Starts the backend replacement (stubs/backend): compiles its sources into target/backend-classes
# and runs backend.BackendServer on the given port (8180 by default; 0 = a free port).
# Usage: bash stubs/backend/run.sh [port] [-classpath <class path with gson, jose4j, slf4j-api>]
# The README's Maven command (profile "backend") passes the project's class path.
set -e
cd "$(dirname "$0")/../.."
port="${1:-8180}"
shift || true
cp=""
if [ "$1" = "-classpath" ]; then cp="$2"; fi
if [ -z "$cp" ]; then
  m2="${HOME}/.m2/repository"
  cp="$(ls "$m2"/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar):$(ls "$m2"/org/bitbucket/b_c/jose4j/0.7.9/jose4j-0.7.9.jar)"
  cp="$cp:$(ls "$m2"/org/slf4j/slf4j-api/*/slf4j-api-*.jar | head -1)"
fi
# Only the libraries the server uses.
libs=$(echo "$cp" | tr ':' '\n' | grep -E '/(gson|jose4j|slf4j-api)-[^/]*\.jar$' | paste -sd: -)
out=target/backend-classes
if [ ! -d "$out" ] || [ -n "$(find stubs/backend -newer "$out" -type f | head -1)" ]; then
  rm -rf "$out"
  mkdir -p "$out"
  javac -nowarn --release 17 -d "$out" -cp "$libs" $(find stubs/backend/java -name '*.java')
  cp -r stubs/backend/resources/. "$out"/
fi
exec java -cp "$out:$libs" backend.BackendServer "$port"
