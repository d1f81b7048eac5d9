/*
 * A plain mutable holder for one list entry, filled through setters and read by the list and
 * detail screens. No field is checked, so any of them may be null or 0 until set.
 */
package com.ralmevel;

/**
 * One treatment of the list: its id, title, page URL (descripcion), subtitle and image URL.
 */
public class SimpleItem {
    /**
     * DetalleActivity compares this id with KEY_ITEM_ID, so ids should differ between items. With
     * duplicates, the last match fills the screen.
     */
    private long id;
    private String titulo;
    private String descripcion;
    private String subtitulo;
    private String urlImage;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getSubtitulo() {
        return subtitulo;
    }

    public void setSubtitulo(String subtitulo) {
        this.subtitulo = subtitulo;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }
}
