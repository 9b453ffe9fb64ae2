/*
 * Runs NoteDao against real SQLite in the Robolectric application. add returns -1 for null and a
 * usable id otherwise. query returns null for unknown ids. queryAll keeps insertion order. delete
 * returns the number of rows removed.
 */
package TorviTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoteDaoTest {
    /**
     * Robolectric gives each test a fresh application and storage, so the table starts empty here.
     */
    private final NoteDao dao = new NoteDao(RuntimeEnvironment.getApplication());

    private static Note note(String name, String img) {
        Note note = new Note();
        note.setName(name);
        note.setImg(img);
        note.setSongshui("12");
        note.setQvshui("10");
        return note;
    }

    @Test
    public void addQueryDeleteAndQueryAllFollowTheirComments() {
        assertEquals(-1, dao.add(null));
        int first = (int) dao.add(note("桶装水", "http://pic/a.png"));
        int second = (int) dao.add(note("矿泉水", "http://pic/b.png"));

        Note stored = dao.query(first);
        assertEquals("桶装水", stored.getName());
        assertEquals("http://pic/a.png", stored.getImg());
        assertEquals("12", stored.getSongshui());
        assertEquals("10", stored.getQvshui());
        assertNull(dao.query(-1));
        // second + 1 is above the highest id inserted, so no row matches.
        assertNull(dao.query(second + 1));

        List<Note> all = dao.queryAll();
        assertEquals(2, all.size());
        // Index 1 is the second add, so queryAll returns rows in insertion order.
        assertEquals("矿泉水", all.get(1).getName());
        assertEquals("http://pic/b.png", all.get(1).getImg());

        assertEquals(0, dao.delete(-1));
        assertEquals(1, dao.delete(first));
        // Deleting an id that is already gone removes nothing and returns 0. After that only the
        // second row is left.
        assertEquals(0, dao.delete(first));
        assertEquals(1, dao.queryAll().size());
    }
}
