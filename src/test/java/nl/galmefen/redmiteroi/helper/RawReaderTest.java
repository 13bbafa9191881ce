package nl.galmefen.redmiteroi.helper;

import org.junit.Test;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RawReaderTest extends AppTest {

    @Test
    public void getStringReadsTheWholeResourceAsUtf8() throws Exception {
        // The app has no raw resource; any file resource opens the same way. This PNG is longer
        // than one 1024-char chunk, and its first byte (0x89) is no UTF-8 character.
        int resId = R.drawable.abc_btn_switch_to_on_mtrl_00012;
        byte[] bytes;
        try (InputStream in = App.get().getResources().openRawResource(resId)) {
            bytes = in.readAllBytes();
        }

        String text = new RawReader(App.get()).getString(resId);

        assertTrue(bytes.length > 1024);
        assertTrue(text.startsWith("\uFFFDPNG"));
        assertEquals(new String(bytes, StandardCharsets.UTF_8), text);
    }
}
