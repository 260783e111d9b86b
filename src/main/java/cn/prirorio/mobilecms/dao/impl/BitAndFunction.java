/*
 * Renders HQL bitand(a, b) as the SQL expression (a & b), e.g. bitand(flags, 4) becomes (flags &
 * 4).
 */
package cn.prirorio.mobilecms.dao.impl;

import java.util.List;

import org.hibernate.QueryException;
import org.hibernate.dialect.function.SQLFunction;
import org.hibernate.engine.Mapping;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.type.IntegerType;
import org.hibernate.type.Type;

/**
 * HQL bitand(a, b), rendered as (a & b).
 */
public class BitAndFunction implements SQLFunction {

	@Override
	public boolean hasArguments() {
		return true;
	}

	@Override
	public boolean hasParenthesesIfNoArguments() {
		return true;
	}

	@Override
	public Type getReturnType(Type firstArgumentType, Mapping mapping) throws QueryException {
		// The result is typed as an integer whatever the argument types are.
		return IntegerType.INSTANCE;
	}

	@Override
	public String render(Type firstArgumentType, List arguments, SessionFactoryImplementor factory) throws QueryException {
		// Only the first two arguments are rendered; other arguments are not used.
		return "(" + arguments.get(0) + " & " + arguments.get(1) + ")";
	}
}
