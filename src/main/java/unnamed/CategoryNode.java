/*
 * Packs up to 16 Category values into one long, four bits per slot holding the ordinal, with an
 * optional payload per slot. A full node continues in a new node linked through next, and getValue
 * shifts and masks each nibble back out through valueTable.
 */
package unnamed;

public final class CategoryNode
{
    /**
     * Index 0 is left null, so a nibble of 0 (an unwritten slot or the first enum constant) reads
     * back as null; only ordinals 1 to 15 map to a Category.
     */
    private static final Category[] valueTable = new Category[16];

    protected CategoryNode next;
    protected long bits;
    protected final Object[] payloads = new Object[16];

    static
    {
        Category[] values = Category.values();
        System.arraycopy(values, 1, valueTable, 1, Math.min(15, values.length - 1));
    }

    public CategoryNode()
    {
    }

    public Category getValue(int slot)
    {
        long bits = this.bits;
        // Slot 3 shifts by 12 bits, so bits 0x5000 give nibble 5 and return valueTable[5].
        bits = slot > 0 ? bits >> (slot << 2) : bits;

        int value = ((int)bits) & 0xF;
        return valueTable[value];
    }

    public Object getPayload(int slot)
    {
        return payloads[slot];
    }

    public CategoryNode getNext()
    {
        return next;
    }

    public CategoryNode insert(final int slot, final Category category)
    {
        // Slots 0 to 15 write into this node and return null. Any larger slot replaces next with a
        // fresh node, writes into its slot 0 and returns that node for the caller to continue on.
        CategoryNode nextStep = null;
        if(slot < 16)
        {
            // bits available in current long
            writeBits(slot, category);
        }
        else
        {
            // add a new entry in the chain
            next = new CategoryNode();
            next.writeBits(0, category);
            nextStep = next;
        }

        return nextStep;
    }

    public CategoryNode insertWithPayload(final int slot, final Category category, Object payload)
    {
        CategoryNode nextStep = null;
        if(slot < 16)
        {
            writePayloadBits(slot, category, payload);
        }
        else
        {
            next = new CategoryNode();
            next.writePayloadBits(0, category, payload);
            nextStep = next;
        }

        return nextStep;
    }

    public void writeBits(int slot, final Category category)
    {
        // Bits are OR-ed in without clearing, so a slot must still be zero for its ordinal to read
        // back unchanged.
        long ordinal = category.ordinal();
        // move the category ordinal bits on the correct positions
        ordinal = slot > 0 ? (ordinal << (slot << 2)) : ordinal;
        this.bits = this.bits | ordinal;
    }


    public void writePayloadBits(int slot, final Category category, Object payload)
    {
        payloads[slot] = payload;
        long ordinal = category.ordinal();
        // move the category ordinal bits on the correct positions
        ordinal = slot > 0 ? (ordinal << (slot << 2)) : ordinal;
        this.bits = this.bits | ordinal;
    }
}
