#!/usr/bin/env bash
# Starts the backend stand-in (StubServer.java) on 127.0.0.1:${1:-8090} with the data files beside this script.
here=$(cd "$(dirname "$0")" && pwd)
exec java "$here/StubServer.java" "${1:-8090}" "$here/data"
