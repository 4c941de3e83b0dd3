/*
 * Single-button alert telling the user analytics are off; confirming it moves the display to a new
 * SplashScreen.
 */
package hello;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class PromptOK implements CommandListener
{
	 private Alert yesNoAlert;
	 private Command softKey1;
	 private boolean status;
	 private MainApp midlet;
	 
	 public PromptOK(MainApp midlet) {
		 this.midlet=midlet;
         yesNoAlert = new Alert("Attention");
         yesNoAlert.setString("Analytics have been switched off");
         softKey1 = new Command("OK", Command.OK, 1); 
         yesNoAlert.addCommand(softKey1);
         yesNoAlert.setCommandListener(this);
         status=false;
     }
	 
	 public Displayable getDisplayable() {
		 return yesNoAlert;
	 }
	 
	 public boolean getStatus() {
		 return status;
    }
    
    /**
	  * commandAction for the CommandListener.
	  * 
	  * @param command the Command that ocurred
	  * @param displayable the Displayable where the command occurred
    */
    public void commandAction(Command command, Displayable displayable) {
    	// OK is the only command added to the alert, so the handler does not check which command
    	// arrived.
    	Display.getDisplay(midlet).setCurrent(new SplashScreen(midlet));
    }
}
