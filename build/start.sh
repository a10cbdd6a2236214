#!/usr/bin/env bash
# Starts the app (README "Start"): builds it with Maven (no tests), starts the mall server
# stand-in, launches the app in Robolectric (MyApp, then the LAUNCHER activity, MainActivity) with
# the JVM settings the tests get, prints what the first screen shows and saves a screenshot
# (BUILD_DIR/start/screen.png), then stops the server.
#   bash build/start.sh [IP]      IP: the stand-in's address (default 127.0.0.1)
#   BUILD_DIR=target/other bash build/start.sh   builds in target/other instead of target/
set -euo pipefail
basedir=$(cd "$(dirname "$0")/.." && pwd)
cd "$basedir"
ip=${1:-127.0.0.1}
build=${BUILD_DIR:-$basedir/target}
mkdir -p "$build/start"
cp="$build/start/classpath"

echo "Building..."
mvn -q -B -Dbuild.dir="$build" -Dmall.ip="$ip" test-compile dependency:build-classpath -Dmdep.outputFile="$cp" \
  -Dmdep.includeScope=test -Dmdep.excludeTypes=aar >"$build/start/build.log" 2>&1 || { cat "$build/start/build.log" >&2; exit 1; }
jars=$(cat "$cp")
gson=$(tr ':' '\n' <"$cp" | grep '/gson-[^/]*\.jar$')
# Robolectric fetches android-all from the local Maven repository, where Maven put it.
repo=$(tr ':' '\n' <"$cp" | grep '/android-all-[^/]*\.jar$' | sed 's#/org/robolectric/android-all/.*##')

bash build/mall-server.sh prepare "$build" "$ip" "$gson"
bash build/mall-server.sh start "$build" "$ip" "$gson" &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
bash build/mall-server.sh wait "$build" "$ip"

java -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file="$build/mall-server/hosts" \
  -Djavax.net.ssl.trustStore="$build/mall-server/truststore.p12" -Djavax.net.ssl.trustStorePassword=changeit \
  -Dmall.ip="$ip" -Dmall.log="$build/mall-server.log" -Dmaven.repo.local="$repo" \
  -Dstart.png="$build/start/screen.png" \
  -cp "$build/test-classes:$build/classes:$jars" com.app.nightmall.start.Launcher 2>"$build/start/stderr.log" \
  || { tail -40 "$build/start/stderr.log" >&2; exit 1; }
