/*
 * Tests a wildcard filename filter three ways: through File.list on a temporary folder, through
 * its main method with standard output captured, and by calling accept directly. Filtering is
 * expected to be case-insensitive, with '?' taking exactly one character and '*' taking any run.
 */
package wcard;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WCardDirFilterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Creates each named empty file in the per-test folder; a repeated name makes newFile throw.
	 */
	private File folderWith(String... names) throws Exception {
		for (String name : names)
			folder.newFile(name);
		return folder.getRoot();
	}

	/**
	 * Passes a null directory, so only the name is matched.
	 */
	private static boolean accepts(String pattern, String name) {
		return new WCardDirFilter(pattern).accept(null, name);
	}

	@Test
	public void listsMatchingFilesThroughFileList() throws Exception {
		File dir = folderWith("at12zip.txt", "T99ZIP", "tzip.txt", "at1zip.txt", "readme.txt");
		// "at1zip.txt" has one character between 't' and "zip" and "tzip.txt" has none, so '??'
		// rejects both.
		String[] files = dir.list(new WCardDirFilter("*t??zip*"));
		assertEquals(new HashSet<>(Arrays.asList("at12zip.txt", "T99ZIP")), new HashSet<>(Arrays.asList(files)));
	}

	@Test
	public void mainPrintsMatchingFilesOfFolder() throws Exception {
		File dir = folderWith("xt12zip.dat", "OT99ZIP", "README.TXT", "zip.t12");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Output is restored in finally so a failing main cannot leave later tests printing into
		// the buffer.
		System.setOut(new PrintStream(out, true));
		try {
			WCardDirFilter.main(new String[] { dir.getPath() });
		} finally {
			System.setOut(stdout);
		}
		// Splitting on any line break keeps the check independent of the platform separator.
		String[] lines = out.toString().split("\\R");
		assertEquals("Result List:", lines[0]);
		// Compared as sets because listing order is not fixed.
		assertEquals(new HashSet<>(Arrays.asList("xt12zip.dat", "OT99ZIP")),
				new HashSet<>(Arrays.asList(lines).subList(1, lines.length)));
	}

	@Test
	public void literalStartsExactlyAfterQuestionMarks() {
		assertFalse(accepts("a?b", "ab"));
		// '?' must take one character before "abc", so "abc" alone fails.
		assertFalse(accepts("*?abc", "abc"));
		assertTrue(accepts("*?abc", "xabc"));
		assertTrue(accepts("a?b", "axb"));
	}

	@Test
	public void lastLiteralWithoutAsteriskMustEndName() {
		// With no trailing '*', "aba" fails because the match must reach the end of the name.
		assertFalse(accepts("a", "aba"));
		assertFalse(accepts("readme.txt", "readme.txt.readme.txt"));
		assertTrue(accepts("a", "A"));
	}

	@Test
	public void trailingQuestionMarksNeedThatManyCharacters() {
		assertFalse(accepts("abc??", "abc"));
		assertFalse(accepts("abc??", "abcd"));
		// '*?' still needs one character after "abc".
		assertFalse(accepts("abc*?", "abc"));
		assertTrue(accepts("abc??", "abcde"));
		assertTrue(accepts("abc*?", "abcd"));
	}
}
