#!/usr/bin/env bash
# The mall server stand-in (stubs/mall-server) for the build and for anyone who runs the app.
#
#   mall-server.sh prepare BUILD_DIR IP [GSON_JAR]   (Maven: process-test-classes)
#     - BUILD_DIR/mall-server/server.p12: a self-signed certificate (keytool) for every *.example
#       host named in src/main/java, and truststore.p12 holding it (password "changeit")
#     - BUILD_DIR/mall-server/hosts: every such host mapped to IP (for -Djdk.net.hosts.file)
#     - BUILD_DIR/mall-server/classes: the server, compiled apart from the app
#   mall-server.sh start BUILD_DIR IP [GSON_JAR]     runs the server (HTTPS 443, HTTP 80 on IP);
#     output (requests, "SMS to <phone>: <code>") to BUILD_DIR/mall-server.log
#   mall-server.sh wait BUILD_DIR IP                 waits until it answers (fails if it died)
set -euo pipefail

mode=${1:?usage: mall-server.sh prepare|start|wait BUILD_DIR IP [GSON_JAR]}
basedir=$(cd "$(dirname "$0")/.." && pwd)
build=${2:-$basedir/target}
ip=${3:-127.0.0.1}
gson=${4:-$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar}
dir="$build/mall-server"
log="$build/mall-server.log"
pass=changeit

case "$mode" in
prepare)
  mkdir -p "$dir/classes"
  rm -f "$dir/pid" "$log"
  hosts=$(grep -rhoE 'https?://[a-z.-]+\.example' "$basedir/src/main/java" | sed -E 's#^https?://##' | sort -u)
  printf '%s\n' "$hosts" | sed "s/^/$ip /" >"$dir/hosts.new"
  echo "127.0.0.1 localhost" >>"$dir/hosts.new"
  if ! cmp -s "$dir/hosts.new" "$dir/hosts" || [ ! -f "$dir/truststore.p12" ]; then
    rm -f "$dir/server.p12" "$dir/truststore.p12"
    san="ip:$ip$(printf ',dns:%s' $hosts)"
    keytool -genkeypair -alias mall -keyalg RSA -keysize 2048 -validity 3650 -dname CN=mall-server \
      -ext "san=$san" -keystore "$dir/server.p12" -storetype PKCS12 -storepass $pass -keypass $pass 2>/dev/null
    keytool -exportcert -rfc -alias mall -keystore "$dir/server.p12" -storepass $pass -file "$dir/server.cer" 2>/dev/null
    keytool -importcert -noprompt -alias mall -file "$dir/server.cer" -keystore "$dir/truststore.p12" \
      -storetype PKCS12 -storepass $pass 2>/dev/null
    mv "$dir/hosts.new" "$dir/hosts"
  fi
  rm -f "$dir/hosts.new"
  src="$basedir/stubs/mall-server"
  if [ ! -f "$dir/classes/.stamp" ] || [ -n "$(find "$src" -newer "$dir/classes/.stamp" -print -quit)" ]; then
    rm -rf "$dir/classes" && mkdir -p "$dir/classes"
    javac -nowarn -encoding UTF-8 -d "$dir/classes" -cp "$gson" $(find "$src" -name '*.java')
    touch "$dir/classes/.stamp"
  fi
  ;;
start)
  echo $$ >"$dir/pid"
  exec java -cp "$dir/classes:$gson" -Dmall.ip="$ip" -Dmall.seed="$basedir/stubs/mall-server/seed.json" \
    -Dmall.keystore="$dir/server.p12" -Dmall.storepass=$pass mallserver.MallServer >"$log" 2>&1
  ;;
wait)
  for _ in $(seq 100); do
    if grep -qs "mall server on" "$log" && (exec 3<>"/dev/tcp/$ip/443") 2>/dev/null; then
      exit 0
    fi
    if [ -f "$dir/pid" ] && ! kill -0 "$(cat "$dir/pid")" 2>/dev/null; then
      echo "mall-server.sh: the mall server stopped; $log:" >&2
      tail -20 "$log" >&2 || true
      exit 1
    fi
    sleep 0.1
  done
  echo "mall-server.sh: no mall server on $ip:443; $log:" >&2
  tail -20 "$log" >&2 || true
  exit 1
  ;;
*)
  echo "mall-server.sh: unknown mode $mode" >&2
  exit 1
  ;;
esac
