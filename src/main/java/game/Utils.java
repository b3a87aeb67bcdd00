/*
 * Collects static helpers used across the game: random rolls, point-in-rectangle tests, number
 * drawing from a glyph strip, scrolling and shadowed text, message boxes and panels, text
 * wrapping, big-endian byte decoding and pixel-by-pixel shapes. It also serialises arrays with a
 * length prefix over data streams. Drawing helpers assume a 240x320 screen, and many reset the
 * clip to it when done. Each write method pairs with a read method: a short count precedes the
 * elements so the reader can size its array. One shared Random and the scrolling-text offsets are
 * static state kept between calls.
 */
package game;

import com.a.a.effects.ScreenEffects;
import com.engine.core.text.TextStyle;
import com.valvotia.ui.UITools;
import com.valvotia.ui.UIdata;
import com.nokia.mid.ui.DirectUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Utils {
  /**
   * Both bounds are inclusive. Example: randomInRange(3, 5) takes a value modulo 3, giving 0..2,
   * then adds 3, so the result is 3, 4 or 5.
   */
  public static int randomInRange( int range1, int range2 ) {
    return Math.abs( random.nextInt() ) % ( range2 - range1 + 1 ) + range1;
  }
  
  /**
   * A chance of zero or less never succeeds and one at or above max always does; otherwise a roll
   * in 0..max-1 succeeds when it is below chance, chance times in max.
   */
  public static final boolean chance( int chance, int max ) {
    boolean result = false;
    
    if( chance > 0 ) {
      if( chance >= max ) {
        result = true;
      } else if( Math.abs( random.nextInt() ) % max < chance ) {
        result = true;
      }
    }

    return result;
  }
  
  /**
   * Shared by every random helper in this class.
   */
  static Random random = new Random();
  
  public static final int NO_VALUE = -1;

  public static Vector sharedVector = new Vector( 1 );

  /**
   * Example: rollPercent(25) succeeds 25 times in 100, and any value of 100 or more always
   * succeeds.
   */
  public static final boolean rollPercent( int chance ) {
    return chance( chance, 100 );
  }
  
  /**
   * rect holds left, top, right and bottom, and every edge counts as inside. Example: with
   * {10,10,20,20}, the point (20,15) is contained.
   */
  public static boolean containsPoint( int posx, int posy, short[] rect ) {
    return posx >= rect[ 0 ] && posx <= rect[ 2 ] && posy >= rect[ 1 ] && posy <= rect[ 3 ];
  }
  
  static final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
  /**
   * digitIndex is 26 and upperIndex is 0. The alphabet has no lowercase letters, so indexOf gives
   * lowerIndex the value -1.
   */
  static final int digitIndex = alphabet.indexOf('0');
  static final int upperIndex = alphabet.indexOf('A');
  static final int lowerIndex = alphabet.indexOf('a');
  static final int alphabetLength = alphabet.length();
  /**
   * img is a horizontal strip of 11 equal glyphs: digits 0 to 9, then '/' at index 10. Character i
   * is drawn imgW*i pixels right of rect's left edge. Anchor 20 is TOP|LEFT.
   */
  public static final void drawNumber( Graphics g, Image img, String text, short[] rect )
  {
    int imgW = img.getWidth() / 11;
    int imgH = img.getHeight();

    short xx = rect[0];
    short yy = rect[1];
    
    for( int i = 0; i < text.length(); i++ )
    {
      int writeLetter = 0;
      switch (text.charAt( i ))
      {
      case '/':
        writeLetter = 10;
        break;
      default:
        writeLetter = text.charAt( i ) - 48;
        break;
      }
      // clip to one glyph cell and shift the strip so the wanted glyph shows through
      g.setClip(imgW * i + xx, yy, imgW, imgH);
      // Example: a 110-wide strip gives imgW 10. A '7' at position 2 with rect x 50 clips to
      // 70..79 and draws the strip at 70-70 = 0, so glyph 7's pixels land in the clip.
      g.drawImage(img, imgW * i + xx - writeLetter * imgW, yy, 20);
    }
    g.setClip( 0 , 0 , 240 , 320 );
  }
  
  static void scanText( Graphics g, String text, int startIndex, int endIndex, int xx, int yy )
  {
    for (int i = startIndex; i < endIndex; i++)
    {
      int elm = text.charAt(i);
      int index = -1;

      if ( (elm >= 'a') && (elm <= 'z') )
      {
        index = elm - 'a' + upperIndex;
      }
      else
      {
        if ( ( elm >= 'A' ) && ( elm <= 'Z' ))
        {
          index = elm - 'A' + upperIndex;
        }
      }
      if ( ( elm >= '0' ) && ( elm <= '9' ))
      {
        elm -= 48;
        index = elm + digitIndex;
      }
      else
      {
        index = alphabet.indexOf(elm);
      }
    }
  }
  
  /**
   * savedOffset carries the scroll position between frames for calls with restart == -1. lastText
   * lets a change of text restart the scroll.
   */
  private static int savedOffset = 0;
  private static int scrollOffset = 0;
  private static String lastText = "";
  /**
   * Marquee text. Each call draws the text shifted left by the current offset inside a clip 3
   * pixels narrower than w, then advances it 6 pixels. restart -1 continues from the saved offset
   * unless the text changed. Any other value draws from 0 and saves nothing.
   */
  public static final void drawScrollingText(Graphics g, String text, int x, int y, int w, int h, int color, int colorShd, int restart)
  {
    if (text == null || text == "") {
      return;
    }
    if (restart == -1)
    {
      if (!lastText.equals(text))
      {
        scrollOffset = 0;
        lastText = text;
      }
      else
      {
        scrollOffset = savedOffset;
      }
    }
    else
    {
      scrollOffset = 0;
    }
    g.setClip(x, y, w - 3, h);
    drawShadowedText(g, text, x - scrollOffset, y, 20, color, colorShd);
    scrollOffset += 6;
    // Example: with w 100 and text 150 wide, offsets run 0, 6, … 150; the next step gives 156,
    // which resets to -100, so the text re-enters from the right edge.
    if (scrollOffset > TextStyle.font.stringWidth(text))
    {
      scrollOffset = -w;
    }
    // Text narrower than the box never scrolls and stays at offset 0.
    if (TextStyle.font.stringWidth(text) < w)
    {
      scrollOffset = 0;
    }
    if (restart == -1)
    {
      savedOffset = scrollOffset;
    }
    g.setClip(0, 0, 240, 320);
  }

  /**
   * The background, text area and both key prompts all come from UIdata entry 24. Only header
   * supplies drawn text. yesKey and noKey decide only whether their prompts are drawn, not what
   * they say.
   */
  public static final void drawMessageBox( Graphics g, String header, String yesKey, String noKey, int color, int shdColor ) {
    UIdata.drawCell(g, 24, 1, -1);
    short[] textRect = UIdata.getRect(24, 4);
    short rectX = textRect[0];
    short rectY = textRect[1];
    short rectW = textRect[2];
    short rectH = textRect[3];

    g.setClip(0, 0, 240, 320);
    com.valvotia.ui.UITools.drawWrappedText(
      g,
      header,
      0, rectX,
      rectY, rectW,
      rectH, 17,
      color,
      shdColor);
    if (yesKey != null) {
      UIdata.drawCell(g, 24, 2, -1);
    }
    if (noKey != null) {
      UIdata.drawCell(g, 24, 3, -1);
    }
  }

  /**
   * panelRect is x, y, w, h. label1 uses anchor 36 (BOTTOM|LEFT) and label2 uses anchor 40
   * (BOTTOM|RIGHT), both inset 2 pixels from the bottom corners.
   */
  public static void drawPanel(Graphics g, int[] panelRect,
      String label1, String label2, int labelColor, int labelShdColor)
  {
    g.setClip(0, 0, 240, 320);
    int x = panelRect[0], y = panelRect[1], w = panelRect[2], h =
        panelRect[3];
    Utils.fillQuad(g, x, y, w, h, ScreenEffects.colorBlueGray);
    if (label1 != null)
    {
      Utils.drawShadowedText(g, label1, x + 2, y + h - 2, 36, labelColor,
          labelShdColor);
    }
    if (label2 != null)
    {
      Utils.drawShadowedText(g, label2, x + w - 2, y + h - 2, 40, labelColor,
          labelShdColor);
    }
  }

  /**
   * Writes a short length and then 4 bytes per element, so {5,7} takes 10 bytes. readIntArray
   * reads the count back with readShort, so the length must fit in a signed short.
   */
  public static final void writeIntArray( int[] array , DataOutputStream daos ) throws IOException {
    int count = array.length;
    daos.writeShort( count );
    
    for( int i = 0 ; i < count ; i++ ) 
      daos.writeInt( array[ i ] );
  }

  /**
   * Draws on GameEngine.graphics, not on a passed context. Lines are TextStyle.lineHeight + 2
   * apart, so a line height of 14 puts lines at y, y+16 and y+32.
   */
  public static void drawLines(String[] dat, int x, int y, int color, int shdColor, int anchor)
  {
    for (int i = 0; i < dat.length; i++)
    {
      Utils.drawShadowedText(GameEngine.graphics, dat[i], x, y + i * (TextStyle.lineHeight + 2),
          anchor, color, shdColor);
    }
  }
  
  /**
   * Same layout as writeIntArray with 2-byte elements: {1,2,3} takes 2 + 6 = 8 bytes.
   */
  public static final void writeShortArray( short[] array , DataOutputStream daos ) throws IOException {
    int count = array.length;
    daos.writeShort( count );
    
    for( int i = 0 ; i < count ; i++ ) 
      daos.writeShort( array[ i ] );
  }
  
  /**
   * Writes the row count, then each row's own length before its values, so rows of different
   * lengths survive the round trip through readIntMatrix.
   */
  public static final void writeIntMatrix( int[][] array , DataOutputStream daos ) throws IOException {
    int count = array.length;
    daos.writeShort( count );
    
    for( int i = 0 ; i < count ; i++ ) {
      daos.writeShort( array[i].length );
      for( int ii = 0 ; ii < array[ i ].length ; ii++ ) {
        daos.writeInt( array[ i ][ ii ] );
      }
    }
  }
  
  public static final void writeShortMatrix( short[][] array , DataOutputStream daos ) throws IOException {
    int count = array.length;
    daos.writeShort( count );
    
    for( int i = 0 ; i < count ; i++ ) {
      daos.writeShort( array[i].length );
      for( int ii = 0 ; ii < array[ i ].length ; ii++ ) {
        daos.writeShort( array[ i ][ ii ] );
      }
    }
  }
  
  /**
   * Reverses writeShortArray and needs the stream positioned at the count. A zero count gives an
   * empty array.
   */
  public static final short[] readShortArray( DataInputStream dais ) throws IOException {
    short count = dais.readShort();
    short[] array = new short[count];
    for( int i = 0 ; i < count ; i++ ) {
      array[ i ] = dais.readShort();
    }
    
    return array;
  }
  
  public static final int[] readIntArray( DataInputStream dais ) throws IOException {
    short count = dais.readShort();
    int[] array = new int[count];
    for( int i = 0 ; i < count ; i++ ) {
      array[ i ] = dais.readInt();
    }
    
    return array;
  }
  
  /**
   * Example: "hero" loads "/bin/hero.png". On failure it prints the stack trace and returns null,
   * so callers must check for null.
   */
  public static final Image loadImage( String name ) {
    Image result = null;
    
    try {
      result = Image.createImage("/bin/" + name + ".png");
    } catch( Exception e ) {
      e.printStackTrace();
    }
    return result;
  }
  
  /**
   * Reverses writeShortMatrix, sizing each row from its own length prefix.
   */
  public static final short[][] readShortMatrix( DataInputStream dais ) throws IOException {
    short count = dais.readShort();
    short[][] array = new short[count][];
    for( int i = 0 ; i < count ; i++ ) {
      array[ i ] = new short[ dais.readShort() ];
      for( int ii = 0 ; ii < array[ i ].length ; ii++ ) {
        array[ i ][ ii ] = dais.readShort();
      }
    }
    
    return array;
  }
  
  public static final int[][] readIntMatrix( DataInputStream dais ) throws IOException {
    short count = dais.readShort();
    int[][] array = new int[count][];
    for( int i = 0 ; i < count ; i++ ) {
      array[ i ] = new int[ dais.readShort() ];
      for( int ii = 0 ; ii < array[ i ].length ; ii++ ) {
        array[ i ][ ii ] = dais.readInt();
      }
    }
    
    return array;
  }
  
  /**
   * The end is exclusive, unlike randomInRange. randomBetween(2, 5) gives 2, 3 or 4, and equal
   * bounds return start without drawing a number.
   */
  public int randomBetween( int start , int end ) {
    return start != end ? start + Math.abs( random.nextInt() ) % ( end - start ) : start;
  }

  /**
   * randomBetween(0, 2) yields 0 or 1, so about half the results are negated. randomSigned(1, 4)
   * gives -3..-1 or 1..3.
   */
  public int randomSigned( int start, int end)
  {
    return randomBetween(0, 2) == 0 ? randomBetween(start, end) : -randomBetween(start, end);
  }
  
  /**
   * Greedy wrap, one character at a time. A character goes to a new line when the buffer's width
   * plus its own would exceed maxWidth, so breaks can fall inside words. Returns null when no line
   * was produced, for example for an empty string.
   */
  static String[] wrapText( String string , Font font , int maxWidth ) {
    StringBuffer sb = new StringBuffer();
      int charIndex = 0;
    Vector lineStrings = new Vector( 10 , 5 );
    int strLength = string.length();
    int nChar = 0;
   
    for( ; charIndex < strLength ; charIndex++ ) {
     char c = string.charAt( charIndex );

      // '|' and '&' force a line break
      if( c == '|' || c == '&' ) {
        lineStrings.addElement( sb.toString() );
        sb.delete( 0 , sb.length() );
      } else {
       nChar = font.charWidth(c);
        // Example: with maxWidth 30 and 10-pixel characters, "ABCD" fits A, B and C exactly at 30
        // width. D would make 40, so "ABC" is emitted and D starts the next line.
        if( font.stringWidth(sb.toString() ) + nChar > maxWidth )
        {
          lineStrings.addElement( sb.toString() );
          sb.delete( 0 , sb.length() );
        }
        sb.append( c );
      }
    }
     
    if( charIndex == strLength && sb.length() > 0 )
    {
      lineStrings.addElement( sb.toString() );
    }
    
    String[] dataStrings = null;
      int dataLines = lineStrings.size();
    
      if( dataLines > 0 ) {
        dataStrings = new String[ dataLines ];
      for( int i = 0 ; i < dataLines ; i++ ) {
          dataStrings[ i ] = ( String ) lineStrings.elementAt( i );
      }
    } 
      
    return dataStrings;
  }
  
  /**
   * rect here is x, y, width, height, turned into corners. With {10,10,5,5} the corners are 10 and
   * 15, so (15,15) is inside.
   */
  public static boolean containsPointSized( int posx, int posy, short[] rect ) {
    return containsPoint( posx, posy, new short[] { rect[0], rect[1], (short) ( rect[0] + rect[2] ), (short) ( rect[1] + rect[3] ) } );
  }
  
  /**
   * Takes the same corner layout as containsPoint and passes a copy to it.
   */
  public static boolean containsPointRect( int posx, int posy, short[] rect ) {
    return containsPoint( posx, posy, new short[] { rect[0], rect[1], rect[2], rect[3] } );
  }
  
  /**
   * Same inclusive corner test as containsPoint, with the rectangle as the first argument.
   */
  public static boolean rectContains( short[] rect, int posx, int posy ) {
    return rect[0] <= posx && rect[2] >= posx && rect[1] <= posy && rect[3] >= posy;
  }

  // reads a big-endian value of the given byte length; 1 and 2 byte values are sign-extended
  public static final int bytesToInt( byte[] data, int offset, int length ) {
    int result = 0;
    for( int i = length - 1 ; i >= 0 ; i-- ) {
      int shift = ( length - i - 1 ) << 3;
      // Masking with 255<<shift removes the sign bits a negative byte brings along. Example:
      // {0x01,0x02} with length 2 gives 0x02 | 0x0100 = 258. {0xFF,0xFE} gives 0xFFFE, which the
      // short cast turns into -2.
      result = ( ( 255 << shift ) & ( data[ offset + i ] << shift ) ) | result;
    }
    switch( length ) {
      case 1:
        result = (byte) result;
        break;
      case 2:
        result = (short) result;
        break;
      default:
        break;
    }
    return result;
  }
  
  /**
   * DirectGraphics.fillPolygon takes an ARGB colour, so the top byte of color sets the fill's
   * alpha.
   */
  public static final void fillQuad( Graphics g, 
                                           int x, 
                                           int y, 
                                           int w, 
                                           int h, 
                                           int color ) {
     int[] xPoints = {x, x+w, x + w, x};
     int[] yPoints = {y, y , y + h, y + h};
     DirectUtils.getDirectGraphics(g).fillPolygon(xPoints, 0, yPoints, 0, 4, color);
  }
  
  /**
   * Midpoint circle around the context's origin (0,0), so callers translate first. Each step plots
   * one-pixel lines mirrored into all eight octants.
   */
  public static void drawCircle( Graphics g,
                             int radius,
                             int color )
  {
    int x = 0;
    int y = radius;
    int p = (1 - radius);

    g.setColor( color );
    g.drawLine( x , y , x , y );
    g.drawLine( radius , x , radius , x );
    g.drawLine( x , -y , x , -y );
    g.drawLine( -radius , x , -radius , x );

    // Example: radius 3 starts at p -2. The first step takes p to 1 and plots (1,3). The next
    // takes p to 2 and x and y to 2, which ends the loop.
    while ( x < y )
    {
      if (p < 0)
      {
        p += 2*x+3;
        x++;
      }
      else 
      {
        p += 2*(x-y)+5;
        x++;
        y--;
      }

      g.setColor( color );
      g.drawLine( x , y , x , y );
      g.drawLine( y , x , y , x );
      g.drawLine( -x , y , -x , y );
      g.drawLine( -y , x , -y , x );
      g.drawLine( x , -y , x , -y );
      g.drawLine( y , -x , y , -x );
      g.drawLine( -x , -y , -x , -y );
      g.drawLine( -y , -x , -y , -x );
    }
  }
  
  /**
   * Fills a full-width horizontal bar, then resets the clip to the whole screen.
   */
  public static void fillStripe(Graphics g, int barColor, int barY, int barHeight)
  {
    g.setClip(0, barY, 240, barHeight);
    g.setColor(barColor);
    g.fillRect(0, barY, 240, barHeight );
    g.setClip(0, 0, 240, 320);
  }
  
  /**
   * Steps x one pixel at a time from x0 to x1. y can only stay put or grow by one, so this traces
   * lines with x1 >= x0, y1 >= y0 and slope at most 1.
   */
  public static void drawLine( Graphics g,
                             int x0,
                             int y0,
                             int x1,
                             int y1,
                             int color )
  {
     int dx = x1 - x0;
     int dy = y0 - y1;
     int d = dy * 2 + dx;
     int dE = dy * 2;
     int dNE = (dy + dx) * 2;
     int x = x0;
     int y = y0;
     
      
    g.setColor( color );
    g.drawLine( x , y , x , y );

    // Example: (0,0) to (4,2) gives dE -4 and dNE 4, and d alternates between 0 and -4. The pixels
    // plotted are (1,0), (2,1), (3,1) and (4,2).
    while ( x < x1 )
    {
      if (d < 0)
      {
        x++;
        y++;
        d += dNE;
      }
      else 
      {
        x++;
        d += dE;
      }
      g.setColor( color );
      g.drawLine( x , y , x , y );
    }
  }
  
  /**
   * A negative shdColor skips the outline. Otherwise the text is drawn in the shadow colour one
   * pixel left, right, up and down, then in color on top.
   */
  public static void drawShadowedText( Graphics g, String str,
                                   int x,
                                   int y,
                                   int anchor,
                                   int color,
                                   int shdColor )
  {
    // x == -1 centres the text horizontally
    if (x == -1)
    {
      // Example: text 100 pixels wide starts at x = (240-100)/2 = 70.
      x = (240 - TextStyle.font.stringWidth(str))/2;
    }
    if (shdColor >= 0)
    {
      g.setColor( shdColor );
      g.drawString(str, x + 1, y, anchor );
      g.drawString(str, x - 1, y, anchor );
      g.drawString(str, x, y + 1, anchor );
      g.drawString(str, x, y - 1, anchor );
    }
    g.setColor( color );
    g.drawString(str, x, y, anchor );
  }
}
