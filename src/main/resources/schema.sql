-- The program's tables, with the four PARAMETRO rows it reads. Loading it again keeps what is there.
CREATE TABLE IF NOT EXISTS PARAMETRO (
    CVE_PARAMETRO VARCHAR(50) NOT NULL PRIMARY KEY,
    VALOR VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS tbl_readusuario (
    id_readusuario INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    tbl_readusuario_tagid VARCHAR(128) NOT NULL,
    tbl_readusuario_antena INT NOT NULL,
    tbl_readusuario_timestamp DATETIME NOT NULL,
    tbl_readusuario_rssi VARCHAR(10),
    tbl_readusuario_activo INT NOT NULL DEFAULT 0,
    tbl_readusuario_activoweb INT NOT NULL DEFAULT 0,
    tbl_readusuario_devolucion INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS tbl_read (
    tbl_read_tagid VARCHAR(128) NOT NULL,
    tbl_read_antena INT NOT NULL,
    tbl_read_timestamp DATETIME NOT NULL,
    tbl_read_rssi VARCHAR(10),
    tbl_readusuario_id_readusuario INT NOT NULL DEFAULT 0
);

INSERT IGNORE INTO PARAMETRO (CVE_PARAMETRO, VALOR) VALUES
    ('HOST', 'localhost'),
    ('PORT', '5084'),
    ('RELOAD_TIME', '1000'),
    ('DEAD', 'false');
