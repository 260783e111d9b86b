#!/usr/bin/env bash
# Installs MariaDB when missing, starts it when not running, and creates the two databases
# and the user that src/main/resources/config.properties names.
set -e
if ! command -v mariadbd >/dev/null 2>&1 && ! command -v mysqld >/dev/null 2>&1; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mysqladmin ping >/dev/null 2>&1; then
	service mariadb start >/dev/null
fi
mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS mobilecms DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS mobilecms_fh DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'mobilecms'@'127.0.0.1' IDENTIFIED BY 'mobilecms';
CREATE USER IF NOT EXISTS 'mobilecms'@'localhost' IDENTIFIED BY 'mobilecms';
GRANT ALL ON mobilecms.* TO 'mobilecms'@'127.0.0.1';
GRANT ALL ON mobilecms_fh.* TO 'mobilecms'@'127.0.0.1';
GRANT ALL ON mobilecms.* TO 'mobilecms'@'localhost';
GRANT ALL ON mobilecms_fh.* TO 'mobilecms'@'localhost';
FLUSH PRIVILEGES;
SQL
