/*
 * Consent alert shown before analytics start: the answer is stored through
 * OptionsScreen.setAnalyticsState and decides which screen comes next. The "No" command has type
 * OK and "Yes" has type BACK, so commandAction tells them apart by type.
 */
package hello;

import com.catchme.CatchMe;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class Prompt implements CommandListener
{
	 private Alert yesNoAlert;
	 private Command softKey1;
	 private Command softKey2;
	 private boolean status;
	 private MainApp midlet;
	 private String catchMeKey;
	 
	 public Prompt(MainApp midlet,String key) {
		 this.catchMeKey=key;
		 this.midlet=midlet;
         yesNoAlert = new Alert("Attention");
         yesNoAlert.setString("This app collects anonymous usage data, including location, to help the developer make better products, you can switch this off at any time in options. Are you happy to carry on?");
         softKey1 = new Command("No", Command.OK, 1); 
         softKey2 = new Command("Yes", Command.BACK, 1); 
         yesNoAlert.addCommand(softKey2);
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
    	 // status becomes true only for "No". Agreeing stores analytics as enabled, starts CatchMe
    	 // with the key given to the constructor and shows a SplashScreen. Declining stores
    	 // analytics as disabled and shows a BlackCanvas.
    	 status=command.getCommandType()==Command.OK;
    	 OptionsScreen.setAnalyticsState(!status);
    	 if (!status) {
    		 CatchMe.OnApplicationStart(this.catchMeKey, midlet);
    		 Display.getDisplay(midlet).setCurrent(new SplashScreen(midlet));
    	 } else {
    		 BlackCanvas canv= new BlackCanvas(midlet);
    		 Display.getDisplay(midlet).setCurrent(canv);
    	 }
     }
}
