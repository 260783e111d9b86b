#!/usr/bin/env bash
# Starts the program with all it needs: MariaDB (scripts/mariadb.sh), the stand-ins in stubs/
# for the outside servers, and Jetty (mvn jetty:run). The program is then at
# http://127.0.0.1:8080/mobilecms/. A stand-in whose port is already taken is not started (one
# is running already). Each stand-in's output goes to data/stubs/<Name>.out. Ctrl-C (or the
# end of Jetty) stops Jetty and the stand-ins this script started.
set -e
cd "$(dirname "$0")/.."

bash scripts/mariadb.sh

mkdir -p data/stubs data/remote-images
# the sign-in stand-in keeps its users in t_user: the stand-ins run with the MariaDB driver (its
# path in the local Maven repository, fetched there when missing) on their classpath
mvn -q dependency:build-classpath -DincludeArtifactIds=mariadb-java-client -Dmdep.outputFile=data/stubs/mariadb.cp
pids=()
jetty=

stop() {
	if [ -n "$jetty" ]; then
		kill "$jetty" 2>/dev/null || true
	fi
	if [ ${#pids[@]} -gt 0 ]; then
		kill "${pids[@]}" 2>/dev/null || true
	fi
}
trap stop EXIT
trap 'exit 130' INT TERM

port_taken() {
	(exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null
}

# start_stub Name port [arguments]
start_stub() {
	local name=$1 port=$2
	shift 2
	if port_taken "$port"; then
		echo "$name: port $port already taken, not started"
		return
	fi
	java -cp "$(cat data/stubs/mariadb.cp)" "stubs/$name.java" "$@" >"data/stubs/$name.out" 2>&1 &
	pids+=($!)
	echo "$name: starting on 127.0.0.1:$port (pid $!, output in data/stubs/$name.out)"
}

start_stub SignInApiStub 8091
start_stub ImageHostStub 8092 data/remote-images
start_stub AppStoreStub 8093
start_stub AndroidPushStub 8094
start_stub ApnsStub 2195
start_stub SmtpStub 2525

# the single-file launch compiles each stand-in first; wait until all listen
for port in 8091 8092 8093 8094 2195 2525; do
	for i in $(seq 60); do
		port_taken "$port" && break
		sleep 0.5
	done
	port_taken "$port" || echo "warning: nothing listens on 127.0.0.1:$port (see data/stubs/*.out)"
done

mvn -Dmaven.test.skip=true jetty:run &
jetty=$!
wait "$jetty"
