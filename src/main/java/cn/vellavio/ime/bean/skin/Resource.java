package cn.vellavio.ime.bean.skin;

/**
 * A skin resource found by id through the Skin lookups. There, id 0 means "no resource" for
 * getResourceById and getImageResourceById.
 */
public class Resource {

    /**
     * 资源 ID
     */
    public int id;

    /**
     * 资源类型
     */
    public int type;

    /**
     * 资源内容
     */
    public byte[] data;

    /**
     * 资源的标识符
     */
    public int identifier;
}
