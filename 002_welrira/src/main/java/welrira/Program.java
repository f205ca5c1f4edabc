/*
 * Entry point that opens MainWindow with the arguments and prints the stack trace of any
 * exception.
 */
package welrira;

public class Program {

  public static void main(String[] args) {
    MainWindow window = null;
    try {
      window = new MainWindow();
      window.open(args);
    } catch (Exception e) {
      e.printStackTrace();
    }
    
  }
}
