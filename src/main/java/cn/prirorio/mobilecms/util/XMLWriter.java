/*
 * Marshals any JAXB-mappable object to an XML string, with a small main that prints a sample
 * TestB.
 */
package cn.prirorio.mobilecms.util;

import cn.prirorio.mobilecms.bean.resp.wordpress.TestB;

import java.io.Serializable;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class XMLWriter implements Serializable {
	/**
	 * A JAXBContext is built from the object's runtime class on every call. A JAXBException comes
	 * back wrapped in IllegalStateException naming that class, and a null argument fails on
	 * getClass.
	 */
	public <T> String write(T t) {
		JAXBContext context = null;
		StringWriter writer = null;
		try {
			context = JAXBContext.newInstance(t.getClass());
			Marshaller mar = context.createMarshaller();
			writer = new StringWriter();
			mar.marshal(t, writer);
			return writer.toString();

		} catch (JAXBException e) {
			throw new IllegalStateException("Could not marshal " + t.getClass().getName(), e);
		}
	}
	
	public static void main(String[] args) {
		TestB test = new TestB();
		test.setId(12);
		test.value="awfeawef";
		XMLWriter write = new XMLWriter();
		System.out.println(write.write(test));
	}
}
