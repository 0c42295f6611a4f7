#!/bin/sh
# Starts the stand-in servers (stubs.server.StubServer) on loopback, from the project root.
# Arguments go to StubServer: [--host=127.0.0.1] [--https-port=30149] [--xmpp-port=5222]
#                             [--domain=<host>] [--data=stubs/data]
set -e
cd "$(dirname "$0")/.."
mvn -B -q compile
mvn -B -q dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=target/stubs.classpath
exec java -cp "target/classes:$(cat target/stubs.classpath)" stubs.server.StubServer "$@"
