/*
 * Keeps its enclosing f as owner and routes b through a, which casts a call's result to String.
 */
package com.mob.tools.a;

class Caller extends f.a {
	final f owner;
    Caller(f outer, Object ... args) {
		outer.super(args);
		owner = outer;
	}

	@Override
	Object b(Object[] params) {
		return a(params);
	}
    
	String a(Object[] params) {
		return (String)a(f.access$5900(owner, "gneypfce", params));
	}
}
