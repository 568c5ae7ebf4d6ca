package ch.mivaza.jarbuilder;

//
// Project          JarBuilder
// File             JBButtonInterface.java
// Description      This is the ActionListener-Interface for the Buttons.
//

//////////////////////////////////////////////////////////////////////////////////

public interface JBButtonInterface
{
  // Request from the Panel1-add-button pressed
  public void requestButtonAddFiles();

  // Request from the Panel1-remove-button pressed
  public void requestButtonRemoveFiles();

  // Request from the Panel1-clear-button pressed
  public void requestButtonClearList();

  // Request from the Panel2-add-button pressed
  public void requestButtonCreateJar();

  // Request from the Panel2-clear-button pressed
  public void requestButtonClearAll();

  // Request from the Panel2-quit-button pressed
  public void requestButtonQuit();

  // Request from the Panel4-abort-button pressed
  public void requestButtonAbort();

}

//////////////////////////////////////////////////////////////////////////////////
