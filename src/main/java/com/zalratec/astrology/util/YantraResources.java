package com.zalratec.astrology.util;

/**
 * The yantra of each radical number: the yantra of the number's ruling planet (1 Sun, 2 Moon,
 * 3 Jupiter, 4 Rahu, 5 Mercury, 6 Venus, 7 Ketu, 8 Saturn, 9 Mars). Number 0, no radical number
 * known, gives the Navagraha yantra of all nine planets. image is the picture's path under
 * AppConstants.YANTRA_IMAGE_URL, code the yantra's path under AppConstants.BUY_YANTRA_PREFIX.
 */
public final class YantraResources {

    public static final class Yantra {
        public final String image;
        public final String code;

        Yantra(String image, String code) {
            this.image = image;
            this.code = code;
        }
    }

    private static final Yantra[] YANTRAS = {
            new Yantra("navagrah-yantra.png", "navagrah-yantra"),
            new Yantra("surya-yantra.png", "surya-yantra"),
            new Yantra("chandra-yantra.png", "chandra-yantra"),
            new Yantra("guru-yantra.png", "guru-yantra"),
            new Yantra("rahu-yantra.png", "rahu-yantra"),
            new Yantra("budh-yantra.png", "budh-yantra"),
            new Yantra("shukra-yantra.png", "shukra-yantra"),
            new Yantra("ketu-yantra.png", "ketu-yantra"),
            new Yantra("shani-yantra.png", "shani-yantra"),
            new Yantra("mangal-yantra.png", "mangal-yantra"),
    };

    public Yantra getYantra(int number) {
        return YANTRAS[number];
    }
}
