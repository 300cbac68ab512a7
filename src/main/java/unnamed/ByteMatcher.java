/*
 * Tracks key input for a frame loop in static, shared state: onKeyEvent records presses and
 * releases as they arrive, and advanceFrame exposes the latest press as currentKey for one frame.
 * Presses also set bits in keyMask for chord tests, go on a stack of up to four held keys, and
 * append to a time-limited buffer for sequence matching. Most queries give false, or leave the
 * value unchanged, unless Clock.isCameraEnabled is true.
 */
package unnamed;

public class ByteMatcher {
   public static int lastKey;
   public static int currentKey;
   // one byte per key group: the top two bits of a code pick the byte, the low six bits are the key flags
   public static int keyMask;
   /**
    * Longest gap in milliseconds between presses that still extends keyBuffer.
    */
   public static short holdThreshold;
   public static long lastKeyTime;
   public static int pendingAction;
   public static int currentAction;
   public static int lastCode;
   public static byte[] keyBuffer;
   public static byte bufferLen;
   public static byte heldCount;
   public static byte[] heldKeys;

   static {
      keyMask = -1065336832;
      holdThreshold = 500;
      lastKeyTime = 0L;
      pendingAction = 0;
      currentAction = 0;
      lastCode = 0;
      keyBuffer = new byte[10];
      bufferLen = 0;
      heldCount = 0;
      heldKeys = new byte[4];
   }

   /**
    * Wrapping step: keys 1 or 4 count down and keys 2 or 8 count up, within 0..max. With max 3,
    * value 0 and key 1 give 3.
    */
   public static int cycleVertical(int value, int max) {
      if (isActive()) {
         if (!isPressed(1) && !isPressed(4)) {
            if (isPressed(2) || isPressed(8)) {
               if (value == max) {
                  value = 0;
               } else {
                  ++value;
               }
            }
         } else if (value == 0) {
            value = max;
         } else {
            --value;
         }
      }

      return value;
   }

   public static boolean isActive() {
      return Clock.isCameraEnabled() && currentKey != 0;
   }

   /**
    * Returns true for any nonzero code, while code 0 changes nothing. Action 1 is a press, 2 a
    * release and 3 a reset; pendingAction and lastCode update even when a repeat is then ignored.
    */
   public static boolean onKeyEvent(byte code, int action) {
      boolean handled = false;
      if (code != 0) {
         handled = true;
         pendingAction = action;
         lastCode = code;
         switch(action) {
         case 1:
            if (isRepeating(code)) {
               return handled;
            }

            // A press of the key already on top of the held stack is ignored as auto-repeat.
            if (heldCount != 0 && code == heldKeys[heldCount - 1]) {
               return handled;
            }

            keyMask |= (code & 255) << ((code & 255) >>> 6 << 3);
            lastKey = code;
            if (heldCount != 4) {
               heldKeys[heldCount++] = code;
            }

            // Presses at 0 and 400 ms share a buffer, but a press at 1000 ms starts it afresh.
            if (System.currentTimeMillis() - lastKeyTime > holdThreshold) {
               bufferLen = 0;
            }

            // A full buffer restarts empty rather than shifting.
            if (bufferLen == 10) {
               bufferLen = 0;
            }

            keyBuffer[bufferLen++] = code;
            lastKeyTime = System.currentTimeMillis();
            break;
         case 2:
            // Removes the first match and shifts later entries down, keeping their order.
            for(int i = 0; i < heldCount; ++i) {
               if (heldKeys[i] == code) {
                  for(int j = i; j < heldCount - 1; ++j) {
                     heldKeys[j] = heldKeys[j + 1];
                  }

                  --heldCount;
                  break;
               }
            }

            keyMask &= ~0;
            keyMask &= ~((code & 63) << ((code & 255) >>> 6 << 3));
            break;
         case 3:
            // The held stack and the buffer keep their contents.
            keyMask = -1065336832;
            lastKey = 0;
         }
      }

      return handled;
   }

   public static boolean isRepeating(int code) {
      boolean repeating = false;
      if (Clock.isCameraEnabled()) {
         if (heldCount < 0) {
            heldCount = 0;
         }

         if (heldCount == 0) {
            return repeating;
         }

         if (code == heldKeys[heldCount - 1]) {
            repeating = true;
         }
      }

      return repeating;
   }

   /**
    * Each code needs bit (code & 63) set in the byte that its top two bits select; code 0x41 needs
    * 1 << 8. An empty array gives true.
    */
   public static boolean isComboHeld(byte[] codes) {
      boolean held = false;
      if (Clock.isCameraEnabled()) {
         for(int i = 0; i < codes.length; ++i) {
            int bits = (codes[i] & 63) << ((codes[i] & 255) >>> 6 << 3);
            if ((keyMask & bits) != bits) {
               return held;
            }
         }

         held = true;
      }

      return held;
   }

   /**
    * Looks for sequence as a contiguous run anywhere in the buffer: buffer 3,5,7 and sequence 5,7
    * fail at start 0 and match at start 1. clearOnMatch empties the buffer so the same input
    * cannot match twice.
    */
   public static boolean matchSequence(byte[] sequence, boolean clearOnMatch) {
      boolean matched = false;
      if (Clock.isCameraEnabled()) {
         for(int start = 0; start <= bufferLen - sequence.length; ++start) {
            int length;
            for(length = 0; length < sequence.length && keyBuffer[start + length] == sequence[length]; ++length) {
            }

            if (length == sequence.length) {
               if (clearOnMatch) {
                  bufferLen = 0;
               }

               return true;
            }
         }
      }

      return matched;
   }

   /**
    * Wrapping step on keys 1 (down) and 2 (up) only; cycleSecondary does the same with keys 4 and
    * 8.
    */
   public static int cycleHorizontal(int value, int max) {
      if (isActive()) {
         if (isPressed(1)) {
            if (value == 0) {
               value = max;
            } else {
               --value;
            }
         } else if (isPressed(2)) {
            if (value == max) {
               value = 0;
            } else {
               ++value;
            }
         }
      }

      return value;
   }

   /**
    * Promotes the last pressed key to currentKey for exactly one frame, then clears it; pendingAction
    * moves to currentAction the same way.
    */
   public static void advanceFrame() {
      if (currentKey != 0) {
         currentKey = 0;
      }

      if (lastKey != 0) {
         currentKey = lastKey;
         lastKey = 0;
      }

      if (currentAction != 0) {
         currentAction = 0;
      }

      if (pendingAction != 0) {
         currentAction = pendingAction;
         pendingAction = 0;
      }

   }

   /**
    * True only in the frame after advanceFrame picked up the press.
    */
   public static boolean isPressed(int key) {
      return Clock.isCameraEnabled() && currentKey == key;
   }

   public static int cycleSecondary(int value, int max) {
      if (isActive()) {
         if (isPressed(4)) {
            if (value == 0) {
               value = max;
            } else {
               --value;
            }
         } else if (isPressed(8)) {
            if (value == max) {
               value = 0;
            } else {
               ++value;
            }
         }
      }

      return value;
   }

   /**
    * Clamping forms of the cycle methods: the value stops at 0 and at max instead of wrapping.
    */
   public static int stepVertical(int value, int max) {
      if (isActive()) {
         if (!isPressed(1) && !isPressed(4)) {
            if ((isPressed(2) || isPressed(8)) && value != max) {
               ++value;
            }
         } else if (value != 0) {
            --value;
         }
      }

      return value;
   }

   public static int stepHorizontal(int value, int max) {
      if (isActive()) {
         if (isPressed(1)) {
            if (value != 0) {
               --value;
            }
         } else if (isPressed(2) && value != max) {
            ++value;
         }
      }

      return value;
   }

   public static int stepSecondaryAxis(int value, int max) {
      if (isActive()) {
         if (isPressed(4)) {
            if (value != 0) {
               --value;
            }
         } else if (isPressed(8) && value != max) {
            ++value;
         }
      }

      return value;
   }
}
