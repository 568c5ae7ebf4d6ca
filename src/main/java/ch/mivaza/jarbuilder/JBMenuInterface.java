package ch.mivaza.jarbuilder;

//
// Project          JarBuilder
// File             JBMenuInterface.java
// Description      This is the ActionListener-Interface for the Menu.
//

//////////////////////////////////////////////////////////////////////////////////

public interface JBMenuInterface
{
  // Request from the menu-create-item pressed
  public void requestMenuCreateJar();

  // Request from the menu-quit-item pressed
  public void requestMenuQuit();

  // Request from the menu-add-item pressed
  public void requestMenuAddFiles();

  // Request from the menu-remove-item pressed
  public void requestMenuRemoveFiles();

  // Request from the menu-clear-item pressed
  public void requestMenuClearList();

  // Request from the menu-help-item pressed
  public void requestMenuHelpContents();

  // Request from the menu-about-item pressed
  public void requestMenuAbout();

}

//////////////////////////////////////////////////////////////////////////////////
