package downloader;

/**
 * Este es el punto de entrada principal del programa. Crea una instancia de la
 * ventana e invoca al run.
 */
public class Program {
    public static void main(String[] args) {
        // Any exception while building or running the window is only printed, and main then
        // returns.
        try {
            MainWindow window = new MainWindow();
            window.run(args);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
