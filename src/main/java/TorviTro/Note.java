/*
 * Plain holder for one row of the note table: an int id and the strings songshui, qvshui, name and
 * img.
 */
package TorviTro;

/**
 * 表note 的一行
 */
public class Note {
    /**
     * id has a setter but no getter, so this class lets callers write the id but not read it back.
     */
    private int id;
    private String songshui;
    private String qvshui;
    private String name;
    private String img;

    public void setId(int id) {
        this.id = id;
    }

    public String getSongshui() {
        return songshui;
    }

    public void setSongshui(String songshui) {
        this.songshui = songshui;
    }

    public String getQvshui() {
        return qvshui;
    }

    public void setQvshui(String qvshui) {
        this.qvshui = qvshui;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
