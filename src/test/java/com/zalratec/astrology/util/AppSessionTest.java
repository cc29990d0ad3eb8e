/*
 * Checks that the application session survives Java serialization and that, once handed to
 * setInstance, it is the object getInstance returns, with the profile name, birth year and moon
 * setting it held before. The after-hook resets the singleton so the restored object does not
 * carry into later tests.
 */
package com.zalratec.astrology.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * OutputMasterActivity keeps the session in its saved state (putSerializable) and puts it back
 * with setInstance: the restored singleton must carry the chart's profile and planets.
 */
public class AppSessionTest {

    @After
    public void freshSession() {
        // Setting null drops the session this test installed, so the next test does not start from
        // the deserialized object.
        AppSession.setInstance(null);
    }

    @Test
    public void sessionSavedWithTheActivityStateComesBackAsTheSingleton() throws Exception {
        AppSession session = AppSession.getInstance();
        session.currentProfile.name = "Asha";
        session.currentProfile.birthTime.year = 1990;
        session.settings.moon = 123.5;

        // An in-memory byte stream goes through standard Java serialization, so any field of the
        // session graph that is not Serializable makes writeObject throw NotSerializableException
        // here.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(session);
        }
        AppSession restored;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            restored = (AppSession) in.readObject();
        }
        AppSession.setInstance(restored);

        // assertSame checks identity, not equality: the singleton must be the very object that was
        // read back.
        assertSame(restored, AppSession.getInstance());
        assertEquals("Asha", AppSession.getInstance().currentProfile.name);
        assertEquals(1990, AppSession.getInstance().currentProfile.birthTime.year);
        assertEquals(123.5, AppSession.getInstance().settings.moon, 0.0);
    }
}
