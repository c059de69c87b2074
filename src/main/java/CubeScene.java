/*
 * Draws an animated, textured cube for the current contact with the j3d API, and stores and loads
 * that contact's texture file. The constructor loads 24 figures and an action table, generates and
 * saves the default texture, resets the motion, and composes the fixed world transform into the
 * inherited layout. keyPressed looks up the next motion, start frame and transition index in
 * CubeTables, and paint then advances two frames and picks one of four figures for the current
 * motion by frameCounter. Texture bytes pass from a file through the static
 * TextureEncoder.textureData buffer into one Texture that is applied to every figure. Static state
 * shared with the rest of the program includes errorState, currentCube, currentFace and
 * ContactCache.displayMode.
 */
import com.vodafone.v10.graphics.j3d.ActionTable;
import com.vodafone.v10.graphics.j3d.AffineTrans;
import com.vodafone.v10.graphics.j3d.Figure;
import com.vodafone.v10.graphics.j3d.Graphics3D;
import com.vodafone.v10.graphics.j3d.Light;
import com.vodafone.v10.graphics.j3d.Texture;
import com.vodafone.v10.graphics.j3d.Vector3D;

import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * 3D cube window component for a contact entry.
 */
public class CubeScene extends ViewItem {
    /**
     * Light direction for every paint except the first one after a turn.
     */
    private static final Vector3D lightDirection = new Vector3D(-1000, 1500, 4096);
    /**
     * Light direction along the z axis, used only on the first paint after a turn key.
     */
    private static final Vector3D FRONTLIGHT_DIRECTION = new Vector3D(0, 0, 4096);
    /**
     * The four transforms are combined only in the constructor. worldTrans becomes viewTrans times
     * spinTrans times tiltTrans and is then handed to the layout.
     */
    private AffineTrans tiltTrans;
    private AffineTrans spinTrans;
    private AffineTrans worldTrans;
    private AffineTrans viewTrans;
    /**
     * Holds a texture only while buildTexture runs and is null at all other times.
     */
    private Texture texture;
    /**
     * The figures come in groups of four, one group per motionIndex: 01 to 04 for motion 0 and so
     * on up to 21 to 24 for motion 5. paint picks one figure of the group by frameCounter.
     */
    private Figure cubeFigure01;
    private Figure cubeFigure02;
    private Figure cubeFigure03;
    private Figure cubeFigure04;
    private Figure cubeFigure05;
    private Figure cubeFigure06;
    private Figure cubeFigure07;
    private Figure cubeFigure08;
    private Figure cubeFigure09;
    private Figure cubeFigure10;
    private Figure cubeFigure11;
    private Figure cubeFigure12;
    private Figure cubeFigure13;
    private Figure cubeFigure14;
    private Figure cubeFigure15;
    private Figure cubeFigure16;
    private Figure cubeFigure17;
    private Figure cubeFigure18;
    private Figure cubeFigure19;
    private Figure cubeFigure20;
    private Figure cubeFigure21;
    private Figure cubeFigure22;
    private Figure cubeFigure23;
    private Figure cubeFigure24;
    /**
     * Supplies each motion's frame count for the posture calculation and the postures passed to
     * setPosture.
     */
    private ActionTable actionTable;
    /**
     * One Light instance is reused, and paint rewrites its direction on every call before passing
     * it to the effect.
     */
    private Light light = new Light();
    /**
     * Posture frame passed to setPosture. paint recomputes it from frameCounter modulo the
     * motion's frame count.
     */
    private int postureFrame;
    /**
     * Set from a start-frame table on each turn key and incremented on each of the two advancing
     * paints. It also selects which figure of the group is drawn.
     */
    private int frameCounter;
    /**
     * Counts the advancing paints after a turn: 0 and 1 advance the animation, and 2 freezes it.
     */
    private byte subStep;
    /**
     * motionIndex picks the figure group and action in paint. nextMotion becomes motionIndex on
     * the next key press and is published as currentFace. transitionIndex is the column for the
     * next start-frame and next-motion lookups.
     */
    private byte motionIndex;
    private byte nextMotion;
    private byte transitionIndex;

    /**
     * A custom texture falls back to the default file when it is missing or unreadable. For the
     * default file only existence is checked. If the chosen file is absent, textureData keeps its
     * previous bytes and errorState becomes 17.
     */
    public static void loadTexture(byte index) {
        FileHandler file;
        // index must be a valid position in ContactCache.slots.
        if (!ContactCache.slots[index].isTexturePathEmpty()) {
            file = new FileHandler("" + FileHandler.kjavaDir + "texture_" + index + ".str");
            // A custom file that exists but cannot be read is replaced by the default, just like a
            // missing one.
            if (!file.exists() || !file.canRead()) {
                file = new FileHandler("" + FileHandler.kjavaDir + "texture_" + "default" + ".str");
            }
        } else {
            file = new FileHandler("" + FileHandler.kjavaDir + "texture_" + "default" + ".str");
        }
        if (file.exists()) {
            // arraycopy always copies exactly textureData.length bytes, so the buffer size never
            // changes. Extra bytes in the file are ignored, and a returned array shorter than the
            // buffer makes arraycopy throw.
            System.arraycopy(file.readData((int) file.getFileSize()), 0, TextureEncoder.textureData, 0, TextureEncoder.textureData.length);
        } else {
            errorState = 17;
        }
    }

    /**
     * The whole textureData buffer is written. A write failure is logged and sets errorState to
     * 17, but the path is still returned.
     */
    private static String saveTexture(String name) {
        FileHandler file = new FileHandler("" + FileHandler.kjavaDir + "texture_" + name + ".str");
        // The stream is opened outside the try, so only the write itself is guarded by the catch.
        DataOutputStream stream = file.openOutputStream();
        try {
            stream.write(TextureEncoder.textureData);
        } catch (Exception e) {
            System.out.println("Cannot save the texture file: " + e.getMessage());
            errorState = 17;
        }
        // Runs after the catch, so the stream is closed whether or not the write raised an
        // Exception.
        file.closeOutputStream();
        return file.toString();
    }

    public static void storeTexture(byte index) {
        // The index becomes the decimal name, so index 3 gives texture_3.str, which loadTexture
        // reads back for the same index.
        ContactCache.slots[index].texturePath = saveTexture(new Integer(index).toString());
    }
    public CubeScene() {
        // Starts the animation frozen, so paint shows frame 0 until the first turn key.
        this.subStep = 2;
        this.tiltTrans = new AffineTrans();
        this.spinTrans = new AffineTrans();
        this.worldTrans = new AffineTrans();
        this.viewTrans = new AffineTrans();
        // The left soft key is handled by onLeftKey, which shows the grid, and the right one by
        // onRightKey, which dials the current contact.
        this.leftLabel = Localization.backLabel;
        this.rightLabel = Localization.sendLabel;
        // Figures are loaded in order and the action table last. If an IOException occurs, the
        // stack trace is printed and construction continues with the fields that were already set.
        try {
            this.cubeFigure01 = new Figure("cube_models/cube_01.mbac");
            this.cubeFigure02 = new Figure("cube_models/cube_02.mbac");
            this.cubeFigure03 = new Figure("cube_models/cube_03.mbac");
            this.cubeFigure04 = new Figure("cube_models/cube_04.mbac");
            this.cubeFigure05 = new Figure("cube_models/cube_05.mbac");
            this.cubeFigure06 = new Figure("cube_models/cube_06.mbac");
            this.cubeFigure07 = new Figure("cube_models/cube_07.mbac");
            this.cubeFigure08 = new Figure("cube_models/cube_08.mbac");
            this.cubeFigure09 = new Figure("cube_models/cube_09.mbac");
            this.cubeFigure10 = new Figure("cube_models/cube_10.mbac");
            this.cubeFigure11 = new Figure("cube_models/cube_11.mbac");
            this.cubeFigure12 = new Figure("cube_models/cube_12.mbac");
            this.cubeFigure13 = new Figure("cube_models/cube_13.mbac");
            this.cubeFigure14 = new Figure("cube_models/cube_14.mbac");
            this.cubeFigure15 = new Figure("cube_models/cube_15.mbac");
            this.cubeFigure16 = new Figure("cube_models/cube_16.mbac");
            this.cubeFigure17 = new Figure("cube_models/cube_17.mbac");
            this.cubeFigure18 = new Figure("cube_models/cube_18.mbac");
            this.cubeFigure19 = new Figure("cube_models/cube_19.mbac");
            this.cubeFigure20 = new Figure("cube_models/cube_20.mbac");
            this.cubeFigure21 = new Figure("cube_models/cube_21.mbac");
            this.cubeFigure22 = new Figure("cube_models/cube_22.mbac");
            this.cubeFigure23 = new Figure("cube_models/cube_23.mbac");
            this.cubeFigure24 = new Figure("cube_models/cube_24.mbac");
            this.actionTable = new ActionTable("cube.mtra");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The default texture must be generated and saved before resetMotion. resetMotion loads a
        // texture whose fallback is texture_default.str.
        TextureEncoder texEncoder = new TextureEncoder();
        texEncoder.loadResources();
        saveTexture("default");
        // resetMotion also builds the first texture, which is why the figures must already be
        // loaded at this point.
        this.resetMotion();
        Vector3D eyePos = new Vector3D(1000, 1000, 1000);
        Vector3D target = new Vector3D(-1000, -1000, -1000);
        Vector3D upDir = new Vector3D(0, 1000, 0);
        // The view transform is built from an eye position, a target point and an up vector, each
        // given in the same fixed-point scale as the light vectors.
        this.viewTrans.setViewTrans(eyePos, target, upDir);
        this.spinTrans.rotationY(78);
        // Sets worldTrans to viewTrans times spinTrans. The call at 154 then multiplies tiltTrans
        // on the right, which gives view times spin times tilt.
        this.worldTrans.multiply(this.viewTrans, this.spinTrans);
        this.tiltTrans.rotationX(-80);
        this.worldTrans.multiply(this.tiltTrans);
        // layout and effect come from ViewItem. All 24 figures are drawn with this single layout,
        // so the camera and scale are the same for every motion.
        this.layout.setAffineTrans(this.worldTrans);
        this.layout.setScale(760, 760);
        this.layout.setCenter(80, 100);
    }

    /**
     * Returns to motion 0 with all table indices at 0 and reloads the texture for currentCube.
     * subStep and frameCounter are left as they are.
     */
    public void resetMotion() {
        this.transitionIndex = 0;
        this.nextMotion = 0;
        this.motionIndex = 0;
        this.postureFrame = 0;
        this.buildTexture();
    }

    public void paint(Graphics graphics) {
        // A turning key sets subStep to 0, so frames advance on exactly two paints and then freeze.
        // Because the constructor starts subStep at 2, nothing advances before the first turn.
        if (this.subStep < 2) {
            // The product is taken before the modulo, and frameCounter is read before it is
            // incremented. For example, if getNumFrame returned 786432 and frameCounter were 13,
            // the posture would be 851968 mod 786432, which is 65536.
            this.postureFrame = 65536 * this.frameCounter % this.actionTable.getNumFrame(this.motionIndex);
            ++this.frameCounter;
            ++this.subStep;
        }
        // The increment above runs before this test. So the front light is used only on the first
        // paint after a turn, when subStep goes from 0 to 1. Every other paint uses the angled
        // light.
        if (this.subStep == 2) {
            this.light.setDirection(lightDirection);
            this.effect.setLight(this.light);
        } else {
            this.light.setDirection(FRONTLIGHT_DIRECTION);
            this.effect.setLight(this.light);
        }
        // In every motion the bands work the same way: frameCounter 0 to 11 draws the first figure
        // of the group, 12 to 23 the second, 24 to 35 the third and 36 to 48 the fourth. For
        // example, frameCounter 25 in motion 2 draws cubeFigure11. A value above 48, or a
        // motionIndex outside 0 to 5, draws nothing.
        switch (this.motionIndex) {
            case 0: {
                if (this.frameCounter < 12) {
                    this.cubeFigure01.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure01, 0, 0, this.layout, this.effect);
                    break;
                }
                if (this.frameCounter < 24) {
                    this.cubeFigure02.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure02, 0, 0, this.layout, this.effect);
                    break;
                }
                if (this.frameCounter < 36) {
                    this.cubeFigure03.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure03, 0, 0, this.layout, this.effect);
                    break;
                }
                // Because this test uses <= instead of <, the last band covers 13 counter values,
                // 36 through 48, instead of 12.
                if (this.frameCounter <= 48) {
                    this.cubeFigure04.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure04, 0, 0, this.layout, this.effect);
                    break;
                }
                break;
            }
            case 1: {
                if (this.frameCounter < 12) {
                    this.cubeFigure05.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure05, 0, 0, this.layout, this.effect);
                    break;
                }
                if (this.frameCounter < 24) {
                    this.cubeFigure06.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure06, 0, 0, this.layout, this.effect);
                    break;
                }
                if (this.frameCounter < 36) {
                    this.cubeFigure07.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure07, 0, 0, this.layout, this.effect);
                    break;
                }
                if (this.frameCounter <= 48) {
                    this.cubeFigure08.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure08, 0, 0, this.layout, this.effect);
                    break;
                }
                break;
            }
            // Motion 2 uses figures 09 to 12 with the same bands.
            case 2: {
                if (this.frameCounter < 12) {
                    this.cubeFigure09.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure09, 0, 0, this.layout, this.effect);
                    break;
                }
                if (this.frameCounter < 24) {
                    this.cubeFigure10.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure10, 0, 0, this.layout, this.effect);
                    break;
                }
                if (this.frameCounter < 36) {
                    this.cubeFigure11.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure11, 0, 0, this.layout, this.effect);
                    break;
                }
                if (this.frameCounter <= 48) {
                    this.cubeFigure12.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure12, 0, 0, this.layout, this.effect);
                    break;
                }
                break;
            }
            case 3: {
                if (this.frameCounter < 12) {
                    this.cubeFigure13.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure13, 0, 0, this.layout, this.effect);
                    break;
                }
                if (this.frameCounter < 24) {
                    this.cubeFigure14.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure14, 0, 0, this.layout, this.effect);
                    break;
                }
                if (this.frameCounter < 36) {
                    this.cubeFigure15.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure15, 0, 0, this.layout, this.effect);
                    break;
                }
                if (this.frameCounter <= 48) {
                    this.cubeFigure16.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure16, 0, 0, this.layout, this.effect);
                    break;
                }
                break;
            }
            case 4: {
                if (this.frameCounter < 12) {
                    this.cubeFigure17.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure17, 0, 0, this.layout, this.effect);
                    break;
                }
                if (this.frameCounter < 24) {
                    this.cubeFigure18.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure18, 0, 0, this.layout, this.effect);
                    break;
                }
                if (this.frameCounter < 36) {
                    this.cubeFigure19.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure19, 0, 0, this.layout, this.effect);
                    break;
                }
                if (this.frameCounter <= 48) {
                    this.cubeFigure20.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure20, 0, 0, this.layout, this.effect);
                    break;
                }
                break;
            }
            // Motion 5 is the last group and uses figures 21 to 24. A seventh motion would need
            // its own case and its own four figures.
            case 5: {
                if (this.frameCounter < 12) {
                    this.cubeFigure21.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure21, 0, 0, this.layout, this.effect);
                    break;
                }
                if (this.frameCounter < 24) {
                    this.cubeFigure22.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure22, 0, 0, this.layout, this.effect);
                    break;
                }
                if (this.frameCounter < 36) {
                    this.cubeFigure23.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure23, 0, 0, this.layout, this.effect);
                    break;
                }
                if (this.frameCounter <= 48) {
                    this.cubeFigure24.setPosture(this.actionTable, this.motionIndex, this.postureFrame);
                    ((Graphics3D) graphics).drawFigure(this.cubeFigure24, 0, 0, this.layout, this.effect);
                    break;
                }
                break;
            }
        }
    }

    /**
     * Only the game actions UP, LEFT, RIGHT and DOWN change state; any other key leaves the motion
     * unchanged. The order inside each case matters. motionIndex takes the old
     * nextMotion, and frameCounter reads the old transitionIndex. nextMotion then uses the new
     * motionIndex with the old transitionIndex, and transitionIndex uses both new values.
     * Reordering these lines reads different table cells.
     */
    public void keyPressed(final int keyCode, final int gameAction) {
        // Worked start: after resetMotion all three indices are 0. A first UP therefore keeps
        // motionIndex 0, sets frameCounter to upStartFrame[0] and nextMotion to
        // upNextMotion[0][0], and then reads upTransition[0] at that nextMotion.
        switch (gameAction) {
            case Canvas.UP:
                // Resetting subStep allows the next two paints to advance the animation from the
                // new start frame.
                this.subStep = 0;
                this.motionIndex = this.nextMotion;
                this.frameCounter = CubeTables.upStartFrame[this.transitionIndex];
                this.nextMotion = CubeTables.upNextMotion[this.motionIndex][this.transitionIndex];
                this.transitionIndex = CubeTables.upTransition[this.motionIndex][this.nextMotion];
                break;
            // Same sequence as UP, but with the left-turn tables.
            case Canvas.LEFT:
                this.subStep = 0;
                this.motionIndex = this.nextMotion;
                this.frameCounter = CubeTables.leftStartFrame[this.transitionIndex];
                this.nextMotion = CubeTables.leftNextMotion[this.motionIndex][this.transitionIndex];
                this.transitionIndex = CubeTables.leftTransition[this.motionIndex][this.nextMotion];
                break;
            // Same sequence as UP, but with the right-turn tables.
            case Canvas.RIGHT:
                this.subStep = 0;
                this.motionIndex = this.nextMotion;
                this.frameCounter = CubeTables.rightStartFrame[this.transitionIndex];
                this.nextMotion = CubeTables.rightNextMotion[this.motionIndex][this.transitionIndex];
                this.transitionIndex = CubeTables.rightTransition[this.motionIndex][this.nextMotion];
                break;
            // Same sequence as UP, but with the down-turn tables. Every table must have entries
            // for all values motionIndex and nextMotion can take.
            case Canvas.DOWN:
                this.subStep = 0;
                this.motionIndex = this.nextMotion;
                this.frameCounter = CubeTables.downStartFrame[this.transitionIndex];
                this.nextMotion = CubeTables.downNextMotion[this.motionIndex][this.transitionIndex];
                this.transitionIndex = CubeTables.downTransition[this.motionIndex][this.nextMotion];
                break;
        }
        // This runs for every key, including ones that changed nothing.
        this.updateMotionFlag();
    }

    public void onLeftKey() {
        // The left soft key leaves the cube view without saving anything. The motion state stays
        // as it is until resetMotion is called.
        MainCanvas.showGrid();
    }

    public void onRightKey() {
        // Dials the number ContactCache returns for currentCube, the same contact whose texture is
        // shown.
        PhoneBook3D.callNumber(ContactCache.currentTelNo(currentCube));
    }

    public void update() {
        // Reloads only the texture for currentCube. Unlike resetMotion, it keeps the current
        // motion and frame.
        this.buildTexture();
    }

    /**
     * Order matters: the file bytes go into the shared buffer first, then one Texture is built
     * from that buffer and applied to all figures. After that the field is cleared and a garbage
     * collection is requested.
     */
    private void buildTexture() {
        loadTexture(currentCube);
        this.texture = new Texture(TextureEncoder.textureData, true);
        this.applyTexture();
        // Clearing the field means CubeScene keeps no Texture reference of its own between
        // rebuilds.
        this.texture = null;
        System.gc();
    }

    /**
     * Requires this.texture to be set, which only buildTexture does. Every one of the 24 figures
     * gets the same texture, so a change of motion needs no reload.
     */
    private void applyTexture() {
        this.cubeFigure01.setTexture(this.texture);
        this.cubeFigure02.setTexture(this.texture);
        this.cubeFigure03.setTexture(this.texture);
        this.cubeFigure04.setTexture(this.texture);
        this.cubeFigure05.setTexture(this.texture);
        this.cubeFigure06.setTexture(this.texture);
        this.cubeFigure07.setTexture(this.texture);
        this.cubeFigure08.setTexture(this.texture);
        this.cubeFigure09.setTexture(this.texture);
        this.cubeFigure10.setTexture(this.texture);
        this.cubeFigure11.setTexture(this.texture);
        this.cubeFigure12.setTexture(this.texture);
        this.cubeFigure13.setTexture(this.texture);
        this.cubeFigure14.setTexture(this.texture);
        this.cubeFigure15.setTexture(this.texture);
        this.cubeFigure16.setTexture(this.texture);
        this.cubeFigure17.setTexture(this.texture);
        this.cubeFigure18.setTexture(this.texture);
        this.cubeFigure19.setTexture(this.texture);
        this.cubeFigure20.setTexture(this.texture);
        this.cubeFigure21.setTexture(this.texture);
        this.cubeFigure22.setTexture(this.texture);
        this.cubeFigure23.setTexture(this.texture);
        this.cubeFigure24.setTexture(this.texture);
    }

    /**
     * Called after every key press, so currentFace and displayMode always follow the motion that
     * the next turn key will show.
     */
    private void updateMotionFlag() {
        // currentFace mirrors nextMotion. displayMode is 0 only when nextMotion is 0, otherwise it
        // is 1.
        currentFace = this.nextMotion;
        if (currentFace == 0) {
            ContactCache.displayMode = 0;
        } else {
            ContactCache.displayMode = 1;
        }
    }
}
