/*
 * Draws nine textured cube models in a 3×3 grid and lets the keypad move a selection among them,
 * opening the chosen cube through MainCanvas.showCube. The constructor loads the models, texture
 * and animation table and builds one transform into the inherited layout, which paint reuses for
 * every figure. The selection is the shared static ViewItem.currentCube: keyPressed and selectCube
 * write it, and paint reads it to draw that cube last with selectedFigure and its contact picture
 * shifted.
 */
import com.vodafone.v10.graphics.j3d.ActionTable;
import com.vodafone.v10.graphics.j3d.AffineTrans;
import com.vodafone.v10.graphics.j3d.Figure;
import com.vodafone.v10.graphics.j3d.Graphics3D;
import com.vodafone.v10.graphics.j3d.Texture;
import com.vodafone.v10.graphics.j3d.Vector3D;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class CubeScene2
    extends ViewItem
{
  /**
   * Top-left drawing origins in row-major order: index i sits in column i % 3 and row i / 3, with
   * a 54 px column step and a 52 px row step, so index 5 maps to (108, 52). The wrap-around rules
   * in keyPressed assume this order.
   */
  private static final Point[] cubePositions =
  {
    new Point(0,0), new Point(54,0), new Point(108,0),
    new Point(0,52), new Point(54,52), new Point(108, 52),
    new Point(0,104), new Point(54,104), new Point(108,104)
  };

  private AffineTrans transform = new AffineTrans();
  private AffineTrans viewTrans = new AffineTrans();
  private AffineTrans tiltTrans = new AffineTrans();
  private AffineTrans spinTrans = new AffineTrans();
  private Vector3D cameraPos;
  private Vector3D cameraTarget;
  private Vector3D cameraUp;
  private ActionTable actionTable;
  private Figure selectedFigure;
  private Figure cubeFigure;
  private Texture cubeTexture;

  public CubeScene2()
  {
    try {
    cubeFigure = new Figure("9cubes.mbac");
    selectedFigure = new Figure("9cubes_selected.mbac");
    cubeTexture = new Texture("9cubes.bmp", true);
    actionTable = new ActionTable("9cubes.mtra");
    }
    catch(IOException ioe) {
      ioe.printStackTrace();
    }

    cameraPos = new Vector3D(1000, 400, 4000);
    cameraTarget = new Vector3D(-1000, -400, -4000);
    cameraUp = new Vector3D(0, 1000, 0);
    viewTrans.setViewTrans(cameraPos, cameraTarget, cameraUp);

    // The view and spin are combined first and the tilt is then applied to that product; matrix
    // products depend on order, so swapping these steps changes the final orientation.
    spinTrans.rotationY( 5 );
    transform.multiply(viewTrans, spinTrans);

    tiltTrans.rotationX( 50 );
    transform.multiply(tiltTrans);

    // Every drawFigure call in paint uses this one layout, so all nine cubes share the same
    // orientation and differ only by screen position.
    layout.setAffineTrans(transform);

    layout.setScale(380, 380);
    layout.setCenter(40, 70);

    cubeFigure.setTexture(cubeTexture);

    selectedFigure.setTexture(cubeTexture);
    // Taking the frame modulo getNumFrame(0) keeps it below the frame count of action 0: with a
    // count of 1,000,000 the frame becomes 310720. A count of zero makes the modulo throw
    // ArithmeticException.
    selectedFigure.setPosture(actionTable,
                              0,
                              1310720 % actionTable.getNumFrame(0));
  }

  public void paint( Graphics g)
  {
      // The selected index is skipped here and drawn after the loop, so it is painted over its
      // neighbours.
      for (byte index = 0; index < 9; index++) {
        if (index != ViewItem.currentCube) {
          ((Graphics3D) g).drawFigure(cubeFigure, cubePositions[index].posX,
                                      cubePositions[index].posY, layout, effect);
          drawCubeImage(g, index, (byte)0, (byte)0);
        }
      }

      ((Graphics3D) g).drawFigure(selectedFigure, cubePositions[ViewItem.currentCube].posX,
                                  cubePositions[ViewItem.currentCube].posY, layout, effect);
      // The selected cube's picture is offset by (-7, 6) from where the unselected pictures sit.
      drawCubeImage(g, ViewItem.currentCube, (byte)-7, (byte)6);
  }

  public void keyPressed(int keycode, int gameAction)
  {
      switch (keycode)
      {
          case Canvas.KEY_NUM1:
          case Canvas.KEY_NUM2:
          case Canvas.KEY_NUM3:
          case Canvas.KEY_NUM4:
          case Canvas.KEY_NUM5:
          case Canvas.KEY_NUM6:
          case Canvas.KEY_NUM7:
          case Canvas.KEY_NUM8:
          case Canvas.KEY_NUM9:
              // KEY_NUM1 to KEY_NUM9 are the consecutive character codes '1' to '9', so the
              // subtraction yields 0 to 8; pressing 5 selects index 4 and opens it at once.
              selectCube((byte)(keycode - Canvas.KEY_NUM1));
              break;
          default:
              // Any other key, including 0, is handled by its game action.
              switch(gameAction)
              {
                  case Canvas.UP:
                      if (ViewItem.currentCube - 3 >= 0)
                      {
                          ViewItem.currentCube -= 3;
                      }
                      else
                      {
                          // From the top row UP wraps to the bottom row of the previous column: 1
                          // becomes 6, 2 becomes 7, and 0 wraps to 8.
                          if (ViewItem.currentCube == 0)
                          {
                              ViewItem.currentCube = 8;
                          }
                          else
                          {
                              ViewItem.currentCube += 5;
                          }
                      }
                      break;
                  case Canvas.DOWN:
                      if (ViewItem.currentCube + 3 < 9)
                      {
                          ViewItem.currentCube += 3;
                      }
                      else
                      {
                          // From the bottom row DOWN wraps to the top row of the next column: 6
                          // becomes 1, 7 becomes 2, and 8 wraps to 0.
                          if (ViewItem.currentCube == 8)
                          {
                              ViewItem.currentCube = 0;
                          }
                          else
                          {
                              ViewItem.currentCube -= 5;
                          }
                      }
                      break;
                  case Canvas.LEFT:
                      // LEFT and RIGHT step through indices in reading order, crossing rows, and
                      // wrap between 0 and 8.
                      if (ViewItem.currentCube > 0)
                      {
                          ViewItem.currentCube -= 1;
                      }
                      else
                      {
                          ViewItem.currentCube = 8;
                      }
                      break;
                  case Canvas.RIGHT:
                      if (ViewItem.currentCube < 8)
                      {
                          ViewItem.currentCube += 1;
                      }
                      else
                      {
                          ViewItem.currentCube = 0;
                      }
                      break;
                  case Canvas.FIRE:
                      MainCanvas.showCube();
                      break;
                  default:
                      break;
              }
      }
  }

  public void onLeftKey()
  {
    PhoneBook3D.exit();
  }

  public void onRightKey()
  {
    MainCanvas.showCube();
  }

  public void update()
  {
  }

  private void drawCubeImage(Graphics g, byte index, byte offsetX, byte offsetY)
  {
    // Slots are indexed by the same 0–8 cube index; a slot without an image gets only its cube.
    if (!ContactCache.slots[index].isImageMissing())
    {
      // The image's top-left corner sits 13 px right and 30 px below the cube position.
      g.drawImage(ContactCache.slots[index].image,
                  cubePositions[index].posX + 13 + offsetX,
                  cubePositions[index].posY + 30 + offsetY,
                  Graphics.TOP | Graphics.LEFT);
    }
  }

  private void selectCube(byte index)
  {
      // Storing the index first means code run by showCube already reads the new selection.
      ViewItem.currentCube = index;
      MainCanvas.showCube();
  }
}
