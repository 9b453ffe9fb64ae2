package TorviTro;

/**
 * 表note 字段定义
 */
public interface NoteTable {

    /**
     * 表名
     */
    String TABLE_NAME = "note";

    /**
     * 主键 integer
     */
    String ID = "_id";

    /**
     * 送水 TEXT
     */
    String SONGSHUI = "songshui";

    /**
     * 取水 TEXT
     */
    String QVSHUI = "qvshui";

    /**
     * 名称 TEXT
     */
    String NAME = "name";

    /**
     * 图片 TEXT
     */
    String IMG = "img";

    /**
     * CREATE table 语句
     */
    String SQL_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_NAME +
            "(" +
            ID + " INTEGER PRIMARY KEY," +
            SONGSHUI + " TEXT," +
            QVSHUI + " TEXT," +
            NAME + " TEXT," +
            IMG + " TEXT" +
            ");";

    /**
     * DROP table 语句
     */
    String SQL_TABLE_DROP = String.format("DROP TABLE IF EXISTS %s;", TABLE_NAME);

    /**
     * 获取index 定义，index = columnIndex
     */
    int INDEX_ID = 0;
    /**
     * These positions assume a null projection, which returns columns in SQL_TABLE_CREATE order.
     * Changing the column list there means updating these values.
     */
    int INDEX_SONGSHUI = 1;
    int INDEX_QVSHUI = 2;
    int INDEX_NAME = 3;
    int INDEX_IMG = 4;

}
