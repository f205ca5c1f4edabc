package downloader.task;

import java.util.ArrayList;

/**
 * Contiene una colección de items a descargar
 */
public final class DownloadList {
    /**
     * This is a raw list, so getItem and indexOf cast every element. Only addItem inserts, so
     * every element is a DownloadItem.
     */
    private ArrayList items;
    
    /**
     * Crea una lista vacía de descargas
     */
    public DownloadList() {
        items = new ArrayList();
    }
    
    /**
     * Recupera el item especificado.
     */
    public final DownloadItem getItem(int index) {
        return (DownloadItem)items.get(index);
    }
    
    /**
     * Recupera el índice del item especificado
     * @return El índice si encontró el item en la lista, o -1 si no lo encontró.
     */
    public final int indexOf(DownloadItem item) {
        // Matches by field values, not by identity. Returns the first item equal in every field,
        // or -1.
        for (int i = 0; i < items.size(); i++) {
            if (item.matches((DownloadItem)items.get(i)))
                return i;
        }
        
        return -1;
    }
    
    /**
     * Agrega una dirección a la lista.
     */
    public final DownloadItem addItem(String url, String directory, String fileName) {
        DownloadItem item = new DownloadItem(url, directory, fileName);
        items.add(item);
        
        return item;
    }
    
    /**
     * Remueve un item de descarga
     * @param index Indice del item a remover
     */
    public final void removeItem(int index) {
        // Every item after index shifts down by one position.
        items.remove(index);
    }
}
