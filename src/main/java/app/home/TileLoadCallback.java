package app.home;

import java.util.List;

/**
 * One tile of a TileList: created with its title, it takes its texts from the content the group
 * loads. TileList.refresh hands every tile the group's result through bindContent; subclasses
 * either replace bindContent or fill the texts in onLoaded.
 */
public abstract class TileLoadCallback {
    protected String title;
    protected String subtitle;
    protected String contentTitle;
    // Image urls of a large tile (LargeTileViewHolder shows up to three).
    protected List previewImages;
    // Whether the tile is shown; a filtered group skips disabled tiles.
    public boolean enabled = true;
    // Set for a tile that shows more than texts; its group then uses the large layout.
    protected Object extraContent;

    public TileLoadCallback(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public List getIcons() {
        return previewImages;
    }

    public Object getExtraContent() {
        return extraContent;
    }

    public void bindContent(Object content) {
        onLoaded(content);
    }

    public void onLoaded(Object result) {
    }
}
