/*
 * Calls BaseRequest's static url helpers directly, with no Robolectric runner or server, and
 * compares the resulting strings.
 */
package request;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Every request url is a path joined to a host, sometimes filled from format arguments first.
 */
public class BaseRequestUrlTest {

    @Test
    public void joinUrlPutsOneSlashBetweenHostAndPathAndKeepsFullUrls() {
        assertEquals("http://h/a/b", BaseRequest.joinUrl("/a/b", "http://h/"));
        assertEquals("http://h/a/b", BaseRequest.joinUrl("/a/b", "http://h"));
        assertEquals("http://h/a/b", BaseRequest.joinUrl("a/b", "http://h/"));
        assertEquals("http://h/a/b", BaseRequest.joinUrl("a/b", "http://h"));
        // A path that is already a full http url ignores the host.
        assertEquals("http://other/a", BaseRequest.joinUrl("http://other/a", "http://h"));
    }

    @Test
    public void formatUrlFillsArgumentsAndLeavesAnUrlWithoutThemAsItIs() {
        assertEquals("/resApi/WebAPI/Reference/Create?tenant=12",
                BaseRequest.formatUrl("/resApi/WebAPI/Reference/Create?tenant=%1$s", 12));
        // With no arguments the text is returned untouched, so a lone trailing % that
        // String.format would reject survives.
        assertEquals("/a?q=100%", BaseRequest.formatUrl("/a?q=100%"));
    }
}
