/*
 * Builds MPEG-2 transport stream PSI sections and splits them into transport packets.
 * buildPATSection and buildPMTSection each fill a caller-supplied buffer from index 0 with a
 * complete section, append a CRC32 from calculateCRC32, and return the section length.
 * buildTSSection then cuts such a section into 188-byte packets. The methods share no state
 * besides crc_table. Only buildTSSection checks that its output buffer is large enough.
 */
package velririx.toolkit;

public class SectionBuilder {

    /**
     * Lookup table for the MSB-first CRC32 in calculateCRC32. It is indexed by a value masked to
     * 0..255, so it needs an entry for every byte value.
     */
    static final int[] crc_table = {
            0x00000000, 0x04c11db7, 0x09823b6e, 0x0d4326d9, 0x130476dc, 0x17c56b6b,
            0x1a864db2, 0x1e475005, 0x2608edb8, 0x22c9f00f, 0x2f8ad6d6, 0x2b4bcb61,
            0x350c9b64, 0x31cd86d3, 0x3c8ea00a, 0x384fbdbd, 0x4c11db70, 0x48d0c6c7,
            0x4593e01e, 0x4152fda9, 0x5f15adac, 0x5bd4b01b, 0x569796c2, 0x52568b75,
            0x6a1936c8, 0x6ed82b7f, 0x639b0da6, 0x675a1011, 0x791d4014, 0x7ddc5da3,
            0x709f7b7a, 0x745e66cd, 0x9823b6e0, 0x9ce2ab57, 0x91a18d8e, 0x95609039,
            0x8b27c03c, 0x8fe6dd8b, 0x82a5fb52, 0x8664e6e5, 0xbe2b5b58, 0xbaea46ef,
            0xb7a96036, 0xb3687d81, 0xad2f2d84, 0xa9ee3033, 0xa4ad16ea, 0xa06c0b5d,
            0xd4326d90, 0xd0f37027, 0xddb056fe, 0xd9714b49, 0xc7361b4c, 0xc3f706fb,
            0xceb42022, 0xca753d95, 0xf23a8028, 0xf6fb9d9f, 0xfbb8bb46, 0xff79a6f1,
            0xe13ef6f4, 0xe5ffeb43, 0xe8bccd9a, 0xec7dd02d, 0x34867077, 0x30476dc0,
            0x3d044b19, 0x39c556ae, 0x278206ab, 0x23431b1c, 0x2e003dc5, 0x2ac12072,
            0x128e9dcf, 0x164f8078, 0x1b0ca6a1, 0x1fcdbb16, 0x018aeb13, 0x054bf6a4,
            0x0808d07d, 0x0cc9cdca, 0x7897ab07, 0x7c56b6b0, 0x71159069, 0x75d48dde,
            0x6b93dddb, 0x6f52c06c, 0x6211e6b5, 0x66d0fb02, 0x5e9f46bf, 0x5a5e5b08,
            0x571d7dd1, 0x53dc6066, 0x4d9b3063, 0x495a2dd4, 0x44190b0d, 0x40d816ba,
            0xaca5c697, 0xa864db20, 0xa527fdf9, 0xa1e6e04e, 0xbfa1b04b, 0xbb60adfc,
            0xb6238b25, 0xb2e29692, 0x8aad2b2f, 0x8e6c3698, 0x832f1041, 0x87ee0df6,
            0x99a95df3, 0x9d684044, 0x902b669d, 0x94ea7b2a, 0xe0b41de7, 0xe4750050,
            0xe9362689, 0xedf73b3e, 0xf3b06b3b, 0xf771768c, 0xfa325055, 0xfef34de2,
            0xc6bcf05f, 0xc27dede8, 0xcf3ecb31, 0xcbffd686, 0xd5b88683, 0xd1799b34,
            0xdc3abded, 0xd8fba05a, 0x690ce0ee, 0x6dcdfd59, 0x608edb80, 0x644fc637,
            0x7a089632, 0x7ec98b85, 0x738aad5c, 0x774bb0eb, 0x4f040d56, 0x4bc510e1,
            0x46863638, 0x42472b8f, 0x5c007b8a, 0x58c1663d, 0x558240e4, 0x51435d53,
            0x251d3b9e, 0x21dc2629, 0x2c9f00f0, 0x285e1d47, 0x36194d42, 0x32d850f5,
            0x3f9b762c, 0x3b5a6b9b, 0x0315d626, 0x07d4cb91, 0x0a97ed48, 0x0e56f0ff,
            0x1011a0fa, 0x14d0bd4d, 0x19939b94, 0x1d528623, 0xf12f560e, 0xf5ee4bb9,
            0xf8ad6d60, 0xfc6c70d7, 0xe22b20d2, 0xe6ea3d65, 0xeba91bbc, 0xef68060b,
            0xd727bbb6, 0xd3e6a601, 0xdea580d8, 0xda649d6f, 0xc423cd6a, 0xc0e2d0dd,
            0xcda1f604, 0xc960ebb3, 0xbd3e8d7e, 0xb9ff90c9, 0xb4bcb610, 0xb07daba7,
            0xae3afba2, 0xaafbe615, 0xa7b8c0cc, 0xa379dd7b, 0x9b3660c6, 0x9ff77d71,
            0x92b45ba8, 0x9675461f, 0x8832161a, 0x8cf30bad, 0x81b02d74, 0x857130c3,
            0x5d8a9099, 0x594b8d2e, 0x5408abf7, 0x50c9b640, 0x4e8ee645, 0x4a4ffbf2,
            0x470cdd2b, 0x43cdc09c, 0x7b827d21, 0x7f436096, 0x7200464f, 0x76c15bf8,
            0x68860bfd, 0x6c47164a, 0x61043093, 0x65c52d24, 0x119b4be9, 0x155a565e,
            0x18197087, 0x1cd86d30, 0x029f3d35, 0x065e2082, 0x0b1d065b, 0x0fdc1bec,
            0x3793a651, 0x3352bbe6, 0x3e119d3f, 0x3ad08088, 0x2497d08d, 0x2056cd3a,
            0x2d15ebe3, 0x29d4f654, 0xc5a92679, 0xc1683bce, 0xcc2b1d17, 0xc8ea00a0,
            0xd6ad50a5, 0xd26c4d12, 0xdf2f6bcb, 0xdbee767c, 0xe3a1cbc1, 0xe760d676,
            0xea23f0af, 0xeee2ed18, 0xf0a5bd1d, 0xf464a0aa, 0xf9278673, 0xfde69bc4,
            0x89b8fd09, 0x8d79e0be, 0x803ac667, 0x84fbdbd0, 0x9abc8bd5, 0x9e7d9662,
            0x933eb0bb, 0x97ffad0c, 0xafb010b1, 0xab710d06, 0xa6322bdf, 0xa2f33668,
            0xbcb4666d, 0xb8757bda, 0xb5365d03, 0xb1f740b4
    };

    public SectionBuilder() {
        super();
    }

    /**
     * Writes a single PAT section (section number 0 of last section 0) that maps each pns[i]
     * program number to pids[i]. pns and pids must have the same non-zero length, or
     * IllegalArgumentException is thrown, and section must hold seclen bytes.
     */
    public static int buildPATSection(int stream_id, int version, int[] pns, int[] pids, byte[] section) {

        int comIdx = 8;
        int pnlen = pns.length;
        if (pids.length != pnlen || pnlen <= 0) {
            throw new IllegalArgumentException();
        }
        // Eight header bytes, four bytes per program and four CRC bytes. For two programs seclen
        // is 20 and section_length (slen) is 17, which counts every byte after byte 2.
        int seclen = pnlen * 4 + 12;
        int slen = seclen - 3;

        section[0] = 0x00; // table_id
        // 0xb0 sets the syntax indicator and reserved bits, and the high bits of the 12-bit length
        // go in the low nibble.
        section[1] = (byte) (0xb0 | (slen >> 8)); // section_syntax_indicator,private indicator
        section[2] = (byte) slen; // section_length
        section[3] = (byte) (stream_id >> 8); // stream_id(reference of transport stream)
        section[4] = (byte) (stream_id); // stream_id
        // The version is kept to 5 bits and shifted past the current_next bit, which 0xC1 sets
        // along with the two reserved bits. Version 3 gives 0xC1 | 0x06 = 0xC7.
        section[5] = (byte) (0xC1 | (((byte) version & 0x1f) << 1)); // version number,current indicator
        section[6] = 0x00; // section number
        section[7] = 0x00; // last section number

        for (int i = 0; i < pnlen; i++) {
            section[comIdx + i * 4 + 0] = (byte) (pns[i] >> 8);
            section[comIdx + i * 4 + 1] = (byte) pns[i];
            // PIDs are 13 bits, so only 5 high bits are kept here and the top three bits are set
            // to the reserved value 111.
            section[comIdx + i * 4 + 2] = (byte) (0xE0 | ((byte) (pids[i] >> 8) & 0x1f));
            section[comIdx + i * 4 + 3] = (byte) pids[i];
        }

        // The CRC covers bytes 0..seclen-5 and is stored big-endian in the last four bytes, so it
        // must be computed after every other byte is written.
        int crc = calculateCRC32(section, seclen - 4);
        section[seclen - 4] = (byte) (crc >> 24);
        section[seclen - 3] = (byte) (crc >> 16);
        section[seclen - 2] = (byte) (crc >> 8);
        section[seclen - 1] = (byte) crc;
        return seclen;
    }

    /**
     * @param program_number program number
     * @param version        version
     * @param pcr_pid        pid
     * @param csids          ca_system_id
     * @param scpids         ca_pid
     * @param stypes         stream type
     * @param spids          stream pid
     * @param section        data buffer
     * @return if success then return section length
     */
    public static int buildPMTSection(int program_number, int version, int pcr_pid, int[] csids, int[] scpids, int[] stypes, int[] spids, byte[] section) {
        // The fixed header ends at byte 12, where the CA descriptors begin.
        int comIdx = 12;
        int splen = stypes.length;
        int calen = 0;
        // A null csids means no CA descriptors, and scpids is then not checked. A non-null csids
        // must be non-empty and match scpids in length.
        if (csids != null) {
            calen = csids.length;
            if (scpids.length != calen || calen <= 0)
                throw new IllegalArgumentException();
        }
        if (spids.length != splen || splen <= 0) {
            throw new IllegalArgumentException();
        }
        // The section has 12 header bytes, 6 bytes per CA descriptor, 5 per elementary stream and
        // 4 CRC bytes. With one CA system and two streams, seclen is 32 and slen is 29.
        int seclen = calen * 6 + 16 + splen * 5;
        int slen = seclen - 3;
        section[0] = 0x02; // table id
        section[1] = (byte) (0xb0 | ((byte) (slen >> 8))); // section_syntax_indicator,'0',reserved bits
        section[2] = (byte) slen;
        section[3] = (byte) (program_number >> 8);
        section[4] = (byte) (program_number);
        section[5] = (byte) (0xC1 | (((byte) version & 0x1f) << 1)); // version number,current indicator
        section[6] = 0x00; // section number
        section[7] = 0x00; // last section number
        // The PCR PID uses the same 13-bit packing with reserved high bits as the stream PIDs.
        section[8] = (byte) (0xE0 | (((byte) (pcr_pid >> 8)) & 0x1f));
        section[9] = (byte) pcr_pid;
        // This is program_info_length: 0xf0 holds the reserved bits, and the next byte gives the
        // total size of the CA descriptors.
        section[10] = (byte) 0xf0;
        section[11] = (byte) (calen * 6); // Ca descriptor length
        //Ca descriptor(starting)
        if (calen != 0) {
            for (int j = 0; j < calen; j++) {
                section[comIdx + j * 6 + 0] = (byte) 0x09; //Ca descriptor tag
                section[comIdx + j * 6 + 1] = (byte) 4;//Ca descriptor length
                section[comIdx + j * 6 + 2] = (byte) (csids[j] >> 8); // Ca system ID,16bit
                section[comIdx + j * 6 + 3] = (byte) csids[j]; // Ca system ID,16bit
                section[comIdx + j * 6 + 4] = (byte) (0xE0 | (((byte) (scpids[j] >> 8)) & 0x1f)); // CA PID(With reserved)
                section[comIdx + j * 6 + 5] = (byte) scpids[j];  // CA PID
            }
        }
        // Ca descriptor(Ending)
        for (int i = 0; i < splen; i++) {
            // Stream entries start right after the CA descriptors, at 12 + calen*6.
            section[calen * 6 + comIdx + i * 5 + 0] = (byte) stypes[i];       // stream type
            section[calen * 6 + comIdx + i * 5 + 1] = (byte) (0xE0 | (((byte) (spids[i] >> 8)) & 0x1f)); // ES PID with reserved
            section[calen * 6 + comIdx + i * 5 + 2] = (byte) spids[i]; // ES PID
            // The ES info length is zero, so no descriptors follow any stream entry.
            section[calen * 6 + comIdx + i * 5 + 3] = (byte) 0xf0;  // ES info length
            section[calen * 6 + comIdx + i * 5 + 4] = 0x00;    // ES info length
        }
        // Same CRC step as in the PAT: it is computed over all preceding bytes and written
        // big-endian at the end.
        int crc = calculateCRC32(section, seclen - 4);
        section[seclen - 4] = (byte) (crc >> 24);
        section[seclen - 3] = (byte) (crc >> 16);
        section[seclen - 2] = (byte) (crc >> 8);
        section[seclen - 1] = (byte) crc;
        return seclen;
    }

    /**
     * @param pid        pid
     * @param payload    data
     * @param slen       section length
     * @param ccounter   counter
     * @param outbuf     data
     * @return if success the return 0,else return -1
     */
    public static int buildTSSection(int pid, byte[] payload, int slen, int ccounter, byte[] outbuf) {
        // Write offset into outbuf, which advances by exactly 188 bytes per packet.
        int soff = 0;
        int poff = 0; // bytes of the payload already written
        int outlen = outbuf.length;
        // The packet count is (slen+184)/184. slen 20 needs one 188-byte packet, while slen 184
        // needs two because the first packet loses a byte to the pointer field. A short outbuf
        // returns -1 before anything is written.
        if (outlen < (slen + 184) / 184 * 188)
            return -1;
        for (int i = 0, num = (slen + 184) / 184; i < num; i++) {
            int paysize = slen - poff;
            if (0 == i) {
                // The first packet carries at most 183 payload bytes after its pointer field, and
                // later ones carry 184.
                if (183 < paysize) paysize = 183;
            } else {
                if (184 < paysize) paysize = 184;
            }
            outbuf[soff + 0] = 0x47; // sync byte
            // 0x40 sets payload_unit_start_indicator only on the packet where the section begins.
            if (0 == i)
                outbuf[soff + 1] = (byte) (0x40 | ((byte) (pid >> 8))); // T.E,PS,transport priority,pid(msb)
            else
                outbuf[soff + 1] = (byte) (0x00 | ((byte) (pid >> 8)));
            outbuf[soff + 2] = (byte) (pid);          // pid(lsb)
            // 0x10 means payload only, with no adaptation field. The counter is masked to 4 bits,
            // so it wraps after 15.
            outbuf[soff + 3] = (byte) (0x10 | ((byte) ccounter & 0x0f)); // scrambling control,adaptation field control,continuity_counter
            int pdoff = 4;
            if (0 == i) {
                // A zero pointer field means the section starts right after it.
                outbuf[soff + pdoff] = 0x00; // Pointer field
                pdoff++;
            }
            for (int j = 0; j < paysize; j++)
                outbuf[soff + pdoff + j] = payload[poff + j];
            poff += paysize;
            // ccounter is a copied int, so this increment never changes the caller's value.
            ccounter++;
            soff += paysize + pdoff;
            // The last packet's unused bytes are filled with 0xff. For example, slen 20 fills 188
            // - (20 + 5) = 163 bytes.
            if (paysize + pdoff < 188)
                for (int m = 0; m < 188 - (paysize + pdoff); m++)
                    outbuf[soff + m] = (byte) 0xff;
            // Skips past the fill bytes so that soff lands on the next packet boundary.
            soff += 188 - (paysize + pdoff);
        }
        return 0;
    }

    /**
     * @param data       source data
     * @param len        data length
     * @return calculated CRC32 value
     */
    public static int calculateCRC32(byte data[], int len) {
        // Starts from all ones and applies no final inversion, so the result is the register as
        // left after the last byte.
        int crc = 0xffffffff;
        for (int i = 0; i < len; i++) {
            // Feeds one byte at a time into the high end. The & 0xff drops the sign bits that come
            // from the arithmetic shift and the signed byte, which keeps the index within 0..255.
            crc = (crc << 8) ^ crc_table[((crc >> 24) ^ data[i]) & 0xff];
        }
        return crc;
    }

}
