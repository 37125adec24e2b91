/*
 * Checks that XmlFile keeps its content compressed. The stored bytes must gunzip to the UTF-8
 * text, and the content hash must be taken over those compressed bytes. A change to a loaded file
 * must be written back, and a file with no content must load with null content.
 */
package de.galvoria.ilcd.model.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.galvoria.ilcd.PersistenceTestBase;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.util.zip.GZIPInputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

public class XmlFileTest extends PersistenceTestBase {

	@Test
	public void contentIsStoredAsGzipAndReadBack() throws Exception {
		XmlFile file = new XmlFile();
		// The u-umlaut checks that a non-ASCII character survives the UTF-8 round trip.
		file.setContent("<flowDataSet>Stahl \u00fc</flowDataSet>");
		persist(file);

		XmlFile loaded = reload(XmlFile.class, file.getId());
		assertEquals("<flowDataSet>Stahl \u00fc</flowDataSet>", loaded.getContent());
		byte[] stored = loaded._persistence_get_compressedContent();
		assertEquals("<flowDataSet>Stahl \u00fc</flowDataSet>",
		        new String(IOUtils.toByteArray(new GZIPInputStream(new ByteArrayInputStream(stored))), "UTF-8"));
		// The hash is compared with the MD5 of the stored gzip bytes, not of the text.
		assertArrayEquals(MessageDigest.getInstance("MD5").digest(stored), loaded.getContentHash());
	}

	@Test
	public void contentSetOnALoadedFileIsWritten() {
		XmlFile file = new XmlFile();
		file.setContent("<a/>");
		persist(file);

		XmlFile loaded = reload(XmlFile.class, file.getId());
		manager.getTransaction().begin();
		loaded.setContent("<b/>");
		manager.getTransaction().commit();
		// A fresh factory ensures the final read comes from the database and not from anything the
		// first factory kept.
		reopenFactory();
		assertEquals("<b/>", reload(XmlFile.class, file.getId()).getContent());
	}

	@Test
	public void nullContentLoadsAsNull() {
		XmlFile file = new XmlFile();
		persist(file);

		assertNull(reload(XmlFile.class, file.getId()).getContent());
	}
}
