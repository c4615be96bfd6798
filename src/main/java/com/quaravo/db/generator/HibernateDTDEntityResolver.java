/*
 * Inherits all DTD resolving from Hibernate's DTDEntityResolver and adds only a serialVersionUID.
 */
package com.quaravo.db.generator;

import org.hibernate.util.DTDEntityResolver;

/**
 * 从hibernate jar中读取mapping的DTD，解析时不访问网络
 */
public class HibernateDTDEntityResolver extends DTDEntityResolver {

	private static final long serialVersionUID = 1L;

}
