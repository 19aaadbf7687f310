#!/usr/bin/env bash
# Builds the stand-in libpytndk.so (pytndk.c) with gcc and the JDK's JNI headers into the directory $1.
set -euo pipefail
out=${1:?usage: build.sh OUTPUT_DIR}
here=$(cd "$(dirname "$0")" && pwd)
JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(which javac)")")")
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
  -o "$out/libpytndk.so" "$here/pytndk.c"
