package o;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;

/**
 * Classe utilitaire pour calculer quelques graphismes.
 *
 */
public class shape {

    /**
     * Trace un point à un endroit donné.
     * @param g2d Graphics2D
     * @param x x
     * @param y y
     */
    public static void drawPoint(Graphics2D g2d,int x,int y) {
        drawPoint(g2d,x,y,Color.black);
    }

    public static void drawPoint(Graphics2D g2d,int x,int y,Color color) {
        g2d.setColor(color);
        // A line whose two ends coincide draws a single pixel. The colour stays set on g2d after
        // the call returns.
        g2d.drawLine(x, y, x, y);
    }

    public static void drawCircle(Graphics2D g2d,int x,int y,int size) {
        drawCircle(g2d,x,y,size,Color.black);
    }

    public static void drawCircle(Graphics2D g2d,int x,int y,int size,Color color) {
        g2d.setColor(color);
        // x and y are the centre and size is the diameter. Halving uses integer division, so size
        // 5 at (10,10) places the box at (8,8).
        g2d.drawOval(x - size/2,y - size/2,size,size);
    }

    public static void fillCircle(Graphics2D g2d,int x,int y,int size) {
        fillCircle(g2d,x,y,size,Color.black);
    }

    public static void fillCircle(Graphics2D g2d,int x,int y,int size,Color color) {
        g2d.setColor(color);
        g2d.fillOval(x - size/2,y - size/2,size,size);
    }

    /**
     * Retourne la longueur d'une chaîne de caractères avec la police désirée.
     * @param text chaîne de caractères
     * @param font Font
     * @return longueur de la chaîne
     */
    public static int stringWidth(String text,Font font) {
        // The 1x1 image only supplies a Graphics object for font metrics, so no window is needed.
        BufferedImage bf = new BufferedImage(1,1,BufferedImage.TYPE_INT_RGB);
        Graphics g = bf.getGraphics();
        FontMetrics fontMetrics = g.getFontMetrics(font);
        int width = fontMetrics.stringWidth(text);
        g.dispose();
        return width;
    }

    /**
     * Calcule la longueur d'une chaîne de caractères.
     * @param g2d Graphics2D
     * @param keyword chaîne
     * @return rectangle associé au dessin de la chaîne
     */
    public static Rectangle stringBounds(Graphics2D g2d,String keyword) {
        TextLayout textLayout = new TextLayout(keyword,g2d.getFont(),g2d.getFontRenderContext());
        // These are the glyph outline bounds relative to the baseline origin, so y is usually
        // negative. TextLayout rejects an empty string with IllegalArgumentException.
        return textLayout.getOutline(null).getBounds();

    }

}
