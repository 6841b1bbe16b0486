/*
 * Carries the id, title and link given to its constructor, with getters only; the id is kept as
 * text, not as a number.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter.modelclass;

/**
 * One row of the history table.
 */
public class Brilliance_historymodel {
    String id, title, link;

    public Brilliance_historymodel(String id, String title, String link) {
        this.id = id;
        this.title = title;
        this.link = link;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
