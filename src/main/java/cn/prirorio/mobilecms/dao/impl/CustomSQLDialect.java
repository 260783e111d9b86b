/*
 * Extends Hibernate's MySQL InnoDB dialect with an HQL bitand function backed by BitAndFunction,
 * and with an InnoDB table suffix.
 */
package cn.prirorio.mobilecms.dao.impl;

import org.hibernate.dialect.MySQLInnoDBDialect;

public class CustomSQLDialect extends MySQLInnoDBDialect {
	public CustomSQLDialect() {
		super();
		registerFunction("bitand", new BitAndFunction());
	}

	@Override
	public String getTableTypeString() {
		return " ENGINE=InnoDB";
	}

}
